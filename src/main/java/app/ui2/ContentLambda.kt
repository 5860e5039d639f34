package app.ui2

import kotlin.jvm.functions.Function2

/**
 * Picks a body by kind, and any value outside 0 to 6 falls to the last clear button. Every body
 * casts nameState.value to String, so it must always hold a String or the casts throw.
 */
class ContentLambda(private val nameState: r0.s0_2, private val kind: Int) :
    Function2<r0.o_2, Int, Unit> {

    override fun invoke(composer: r0.o_2, changed: Int) {
        when (kind) {
            // Kinds 0, 1, 3, 4, 6 and the fallback, whose content slots (ComposableLambdas.nameFieldContent,
            // buttonContentKind1/3/4/6, buttonContentDefault) the first commit does not hold and which
            // nothing builds, are kept unchanged in ContentLambdaUnreached.kt.
            2 -> if ((changed and 3) != 2 || !composer.A()) {
                // Shows the name length against 80, so "Milo" gives "4 / 80". Nothing in this body
                // limits the input to 80 characters.
                o0.m6_2.b(
                    "${(nameState.value as String).length} / 80",
                    null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
            } else {
                composer.O()
            }

            // This is the same field as kind 0, without the content slot, the hint text or the
            // enclosing column.
            5 -> if ((changed and 3) != 2 || !composer.A()) {
                val name = nameState.value as String
                var onValueChange = composer.J()
                if (onValueChange === r0.l_2.a) {
                    onValueChange = { value: String -> nameState.value = value }
                    composer.d0(onValueChange)
                }
                o0.k3_2.a(
                    name, onValueChange as (String) -> Unit, null, false, null, null,
                    null, null, null, null, null, null, true, 0, 0, null, null, composer, 48, 12582912, 8257532,
                )
            } else {
                composer.O()
            }

        }
    }
}
