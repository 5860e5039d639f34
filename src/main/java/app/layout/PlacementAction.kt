/*
 * Places one placeable into a placement scope at an offset chosen by kind, and the secondary
 * constructor only reorders its arguments.
 */
package app.layout

import a2.o0_2
import a2.p0_2

class PlacementAction(
    private val offsetX: Int,
    private val offsetY: Int,
    private val placeable: p0_2,
    private val kind: Int = 1
) : (o0_2) -> Unit {

    constructor(placeable: p0_2, offsetX: Int, offsetY: Int, kind: Int) :
        this(offsetX, offsetY, placeable, kind)

    /**
     * For kind 1 with offsetX 100 and placeable.e 40, x becomes ba.a_2.H(30f). Kind 0 negates both
     * offsets, and any kind above 2 passes them unchanged.
     */
    override fun invoke(scope: o0_2) {
        when (kind) {
            0 -> o0_2.e(scope, placeable, -offsetX, -offsetY)
            // Centres the placeable inside an offsetX by offsetY area.
            1 -> o0_2.e(
                scope,
                placeable,
                ba.a_2.H((offsetX - placeable.e) / 2f),
                ba.a_2.H((offsetY - placeable.f) / 2f)
            )
            2 -> o0_2.h(scope, placeable, offsetX, offsetY)
            else -> o0_2.e(scope, placeable, offsetX, offsetY)
        }
    }
}
