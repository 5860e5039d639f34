@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement

/**
 * Kind 0 renders the button label. Any other kind renders the quick-setup row.
 */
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
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    o0.m6_2.b(
                        if (isUnlocked.invoke(palName) as Boolean) "\uD83D\uDD12 Unlock" else "Play on my screen",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                }
                return l9.n_2.a
            }

            // Kinds other than 0 (the quick-setup row: a ClickHandlers kind 28 handler, PalButtons.palButton
            // and ComposableIcons.quickSetupContent, which the first commit does not hold; nothing builds
            // this class) are kept unchanged in PalPanelContent2Unreached.kt; here they draw nothing.
            else -> return l9.n_2.a
        }
    }
}
