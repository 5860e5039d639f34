/*
 * Packs five composable bodies into one f_2, with the constructor-chosen kind picking the branch
 * that a runs and p2 always being the composer. Kinds 0, 1 and 3 build a modifier inside a group
 * opened by composer.T and closed by composer.p(false), then return it. Kind 2 and the default
 * branch emit content and return Unit. The state and content fields hold a different type in each
 * kind and are cast inside its branch.
 */
package composables

import app.lambdas.v_2
import d1.n_2
import app.screen.r1_2
import f0.l1_2
import f0.n1_2
import j2.g_2
import o0.b5_2
import o0.v4_2
import r0.l_2
import r0.o_2
import s.h0_2
import s.m0
import u.d1_2
import u.n0_2
import w.k_2
import z9.f_2

/** Several composable lambdas sharing one class; [kind] picks the body. */
class ComposableLambda private constructor(
    private val kind: Int,
    private val state: Any?,
    private val enabled: Boolean,
    private val content: Any?,
) : f_2 {

    constructor(label: f0.m_2, enabled: Boolean, onClick: () -> Any?) : this(4, label, enabled, onClick)

    constructor(position: n1_2, enabled: Boolean, interactionSource: k_2) :
        this(1, position, enabled, interactionSource)

    /**
     * Argument order differs from storage: the interaction source goes into state and the colors
     * into content.
     */
    constructor(interactionSource: k_2, colors: v4_2, enabled: Boolean) :
        this(2, interactionSource, enabled, colors)

    /**
     * Kinds 0 and 3 can only be built here, and any kind outside 0..3 runs the default branch.
     */
    constructor(enabled: Boolean, state: Any?, content: Function<*>, kind: Int) :
        this(kind, state, enabled, content)

    @Suppress("UNCHECKED_CAST")
    override fun a(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as o_2
                composer.T(290332169)
                // When the indication is an m0, no interaction source is kept and null is passed
                // on; otherwise one k_2 is remembered in the slot table.
                val indication = composer.k(androidx.compose.foundation.d_2.a) as h0_2?
                val interactionSource: k_2?
                if (indication is m0) {
                    composer.T(-2130154122)
                    composer.p(false)
                    interactionSource = null
                } else {
                    composer.T(-2130046149)
                    var remembered = composer.J()
                    // l_2.a marks an empty slot, so the k_2 is created on first composition,
                    // stored with d0 and read back by J afterwards.
                    if (remembered === l_2.a) {
                        remembered = k_2()
                        composer.d0(remembered)
                    }
                    interactionSource = remembered as k_2
                    composer.p(false)
                }
                val modifier = androidx.compose.foundation.selection.b_2.b(
                    n_2.a,
                    enabled,
                    interactionSource,
                    indication,
                    true,
                    state as g_2?,
                    content as ((Any?) -> Any?)?,
                )
                // Closes the outer group opened before the indication read; every T needs a
                // matching p(false).
                composer.p(false)
                return modifier
            }
            1 -> {
                val composer = p2 as o_2
                val position = state as n1_2
                composer.T(805428266)
                val isRtl = composer.k(r1_2.l) === x2.k_2.Rtl
                // Only a horizontal layout under Rtl gives false; a vertical layout, or any layout
                // that is not Rtl, reverses.
                val reverseDirection = position.e.value as n0_2 == n0_2.Vertical || !isRtl
                val positionChanged = composer.f(position)
                var onDelta = composer.J()
                val empty = l_2.a
                // The delta lambda is rebuilt when position changes, so it never captures a stale
                // position.
                if (positionChanged || onDelta === empty) {
                    onDelta = v_2(18, position)
                    composer.d0(onDelta)
                }
                val latestOnDelta = r0.d_2.Q(onDelta as ((Any?) -> Any?)?, composer)
                var remembered = composer.J()
                if (remembered === empty) {
                    // The scrollable state is created once and gets its delta through
                    // latestOnDelta, not through a later onDelta directly.
                    val created = u.m_2(d2.s0_2(latestOnDelta, 4))
                    composer.d0(created)
                    remembered = created
                }
                val scrollableState = remembered as d1_2
                // Because or does not short-circuit, both f calls always run, so both values are
                // checked on every pass.
                val changed = composer.f(scrollableState) or composer.f(position)
                var scrollable = composer.J()
                if (changed || scrollable === empty) {
                    scrollable = l1_2(scrollableState, position)
                    composer.d0(scrollable)
                }
                val orientation = position.e.value as n0_2
                // Scrolling is off when the caller disables it or position.b.g() returns exactly
                // 0.0f.
                val scrollEnabled = enabled && position.b.g() != 0.0f
                val modifier = androidx.compose.foundation.gestures.a_2.b(
                    n_2.a,
                    scrollable as l1_2,
                    orientation,
                    null,
                    scrollEnabled,
                    reverseDirection,
                    null,
                    content as k_2?,
                    null,
                )
                composer.p(false)
                return modifier
            }
            2 -> {
                val composer = p2 as o_2
                // state holds the interaction source and content the colors, as stored by the
                // third constructor.
                b5_2.a_3.a(state as k_2?, null, content as v4_2?, enabled, 0L, composer, 196608)
                return Unit
            }
            3 -> {
                val composer = p2 as o_2
                composer.T(-756081143)
                val indication = composer.k(androidx.compose.foundation.d_2.a) as h0_2?
                val interactionSource: k_2?
                if (indication is m0) {
                    composer.T(617140216)
                    composer.p(false)
                    interactionSource = null
                } else {
                    composer.T(617248189)
                    var remembered = composer.J()
                    if (remembered === l_2.a) {
                        remembered = k_2()
                        composer.d0(remembered)
                    }
                    interactionSource = remembered as k_2
                    composer.p(false)
                }
                // In this kind, state is a String and content a no-argument lambda, both passed
                // straight on.
                val modifier = androidx.compose.foundation.a_2.c(
                    n_2.a,
                    interactionSource,
                    indication,
                    enabled,
                    state as String?,
                    null,
                    content as (() -> Any?)?,
                )
                composer.p(false)
                return modifier
            }
            else -> {
                val scope = p1 as t.a_2
                val composer = p2 as o_2
                var flags = (p3 as Number).toInt()
                // When bits 1 and 2 (mask 6) are both clear, they are filled from the scope: 4 if
                // composer.f(scope) is true, else 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(scope)) 4 else 2)
                }
                // The mask 0x13 keeps bits 0, 1 and 4, and only the value 18 (bits 1 and 4) lets
                // composer.A() skip the body via O; for example, flags 2 gives 2 and always runs
                // the body.
                if ((flags and 0x13) == 18 && composer.A()) {
                    composer.O()
                } else {
                    val label = (state as f0.m_2).invoke(composer, 0) as String
                    // An empty or whitespace-only label throws before any content is emitted.
                    if (label.isBlank()) {
                        throw IllegalStateException("Label must not be blank")
                    }
                    // The shift moves bits 1..3 of flags into bits 7..9 (0x380); flags 4 becomes
                    // 256.
                    t.k_2.b(label, enabled, scope, content as (() -> Any?)?, composer, (flags shl 6) and 0x380)
                }
                return Unit
            }
        }
    }
}
