package app.ui2

import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.R

/**
 * One composable body shared by several buttons; kind picks the content, and any kind above 5
 * falls to the else branch. The state value must be a Boolean for kinds 0, 1, 3, 5 and the else
 * branch, a DetectMode? for kind 2 and PalPrefs for kind 4, or the casts throw.
 */
@Suppress("UNCHECKED_CAST")
class ButtonLambda(
    private val state: MutableState<*>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(receiver: Any?, composerParam: Any?, changedParam: Any?) {
        val composer = composerParam as r0.o_2
        var changed = changedParam as Int
        when (kind) {
            0 -> {
                // Skips the content when the composer reports nothing changed.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    o0.m6_2.b(
                        if (state.value as Boolean) "Hide how credits work" else "ⓘ How credits work",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                }
            }
            // Kinds 1 and 2 (segment rows over DetectMode), which nothing builds, are kept unchanged
            // in ButtonLambdaUnreached.kt.
            3 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    o0.m6_2.b(
                        if (state.value as Boolean) "Making it…" else "Download my report (PDF)",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                }
            }
            // The messages card's button: its state holds the settings, whose own lines it counts.
            4 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    o0.m6_2.b(
                        if ((state.value as app.pal.PalPrefs).myLines.isEmpty()) "Add" else "Edit",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else if (state.value as Boolean) {
                    // Each branch is bracketed by T with its own key and p(false); the pair must
                    // stay matched.
                    composer.T(151989798)
                    PawIcons.PawLoader(androidx.compose.foundation.layout.c_2.l(d1.n_2.a, 30f, 24f) as d1.q_2, composer, 6)
                    composer.p(false)
                } else {
                    composer.T(151991708)
                    o0.m6_2.b(
                        "Apply", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070,
                    )
                    composer.p(false)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val painter = ba.a_2.E(R.drawable.ic_google_g, composer)
                    val modifier = d1.n_2.a
                    u1.c_2.a(
                        painter, null, androidx.compose.foundation.layout.c_2.k(modifier, 20f), null, null, 0.0f,
                        composer, 432, 120,
                    )
                    o0.m6_2.b(
                        if (state.value as Boolean) "Signing in…" else "Continue with Google",
                        androidx.compose.foundation.layout.a_2.o(modifier, 10f, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068,
                    )
                }
            }
        }
    }
}
