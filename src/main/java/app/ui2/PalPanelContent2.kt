/*
 * Supplies two kinds of panel content. Kind 0 is a single text whose wording depends on
 * isUnlocked.invoke(palName). Any other kind is a row holding a weighted column, with a title and
 * a body text naming palName, followed by a compact PressableCard. In that second form isUnlocked
 * is never called; it is handed to NavigationAction as the click action. The file-level
 * suppressions let the code reference LayoutWeightElement, which Compose foundation does not make
 * public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement

class PalPanelContent2(
    val kind: Int,
    val palName: String,
    val isUnlocked: z9.c_2,
) : z9.f_2 {
    override fun a(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as r0.o_2
                val changed = o2 as Int
                // (changed and 0x11) == 16 holds for changed = 0x10 but not for 0x11 or 0x01; only
                // then can composer.A() cause the body to be passed over.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // The result of isUnlocked is cast to Boolean, so for kind 0 the callback has
                    // to return a Boolean.
                    o0.m6_2.b(
                        if (isUnlocked.invoke(palName) as Boolean) "Play on my screen" else "\uD83D\uDD12 Unlock",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                }
                return l9.n_2.a
            }

            else -> {
                val composer = o1 as r0.o_2
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // Row holding a weighted text column and the setup button
                    val centerVertically = d1.b_2.o
                    val rowPolicy = x.g1_2.b(x.j_2.a, centerVertically, composer, 48)
                    // rowKey is read before composer.X(), so the later comparison with
                    // composer.J() uses the value from before the row's setup calls.
                    val rowKey = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = d1.a_2.c(d1.n_2.a, composer)
                    val constructor = c2.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = c2.j_2.f
                    r0.d_2.U(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = c2.j_2.e
                    r0.d_2.U(rowLocals, composer, setLocals)
                    val setCompositeKey = c2.j_2.g
                    if (composer.O || composer.J() != rowKey) {
                        a0.q_2.u(rowKey, composer, rowKey, setCompositeKey)
                    }
                    val setModifier = c2.j_2.d
                    r0.d_2.U(rowModifier, composer, setModifier)
                    // The weight is the constant 1.0, so this check never throws.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // With the fill flag true and the column as the row's only weighted child, the
                    // column takes the width left over after the card.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = x.r_2.a(x.j_2.c, d1.b_2.q, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    // The column's modifier is built from weight instead of d1.n_2.a, and that is
                    // what carries the weighted share.
                    val columnModifier = d1.a_2.c(weight, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(columnPolicy, composer, setMeasurePolicy)
                    r0.d_2.U(columnLocals, composer, setLocals)
                    if (composer.O || composer.J() != columnKey) {
                        a0.q_2.u(columnKey, composer, columnKey, setCompositeKey)
                    }
                    r0.d_2.U(columnModifier, composer, setModifier)
                    val typography = o0.h7_2.a
                    val titleStyle = (composer.k(typography) as o0.g7_2).i
                    o0.m6_2.b("\u2728 Quick setup", null, 0L, 0L, q2.s_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196614, 0, 65502)
                    val var6 = q5.a_2.b("Water, meals, app breaks and where ", palName, " shows, one page at a time")
                    val bodyStyle = (composer.k(typography) as o0.g7_2).l
                    o0.m6_2.b(var6, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                    // This p(true) pairs with the column's X, and the one after the card pairs
                    // with the row's X, so the card lands in the row beside the column.
                    composer.p(true)
                    // remembered click handler, rebuilt when the callback changes
                    val action = isUnlocked
                    val actionChanged = composer.f(action)
                    var onClick = composer.J()
                    // A new NavigationAction is built and stored through composer.d0 only when
                    // composer.f(action) is true or composer.J() returned r0.l_2.a; otherwise the
                    // earlier one from J() is reused.
                    if (actionChanged || onClick === r0.l_2.a) {
                        // ClickHandlers kind 28 is NavigationAction 28: the route "quicksetup".
                        onClick = NavigationAction(action, 28)
                        composer.d0(onClick)
                    }
                    // The remembered handler is passed, not a fresh one, so the button sees the
                    // same instance while isUnlocked is unchanged.
                    // PalButtons.palButton is PressableCard (onClick, modifier, enabled, tint, releasedColor, compact, content).
                    compose(composer) { PressableCard(onClick as () -> Unit, compact = true, content = ComposableIcons.quickSetupContent) }
                    composer.p(true)
                }
                return l9.n_2.a
            }
        }
    }
}
