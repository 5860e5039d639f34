/*
 * Draws the content of several buttons from one class. Some kinds show a label that flips with a
 * Boolean. Others draw segmented rows whose clicks write back into the state, a loader that swaps
 * with Apply, or an icon beside a sign-in label. The segmented kinds need a row scope as receiver.
 * The others ignore the receiver.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.R
import labels.ModeLabel
// DetectMode: the keyboard mode, the one mode of the settings without a picker of its own.
import app.model.KeyboardMode as DetectMode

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
                    // The label switches between two fixed strings as the Boolean changes. Every
                    // other styling argument is passed as 0, null or false.
                    o0.m6_2.b(
                        if (state.value as Boolean) "Hide how credits work" else "ⓘ How credits work",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                }
            }
            1 -> {
                val rowScope = receiver as o0.u4_2
                // When bits 6 of changed are clear, the row scope's own check is folded in: 4 when
                // composer.f(rowScope) returns true, 2 otherwise. The skip test then uses mask
                // 0x13 against 18 instead of 0x11 against 16.
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.f(rowScope)) 2 else 4
                }
                if ((changed and 0x13) == 18 && composer.A()) {
                    composer.O()
                } else {
                    // The two segments are opposites. The first is active while the state is false
                    // and sets it to false, the second is active while it is true and sets it to
                    // true, so exactly one is active at a time.
                    val firstActive = !(state.value as Boolean)
                    var firstClick = composer.J()
                    // Only the marker is tested, with no input check, because the lambdas capture
                    // nothing but state, a fixed property of this instance.
                    if (firstClick === r0.l_2.a) {
                        firstClick = { (state as MutableState<Boolean>).value = false }
                        composer.d0(firstClick)
                    }
                    // Keeps bits 0xe of changed and adds 0x180, shared by both segments. For
                    // example, changed 0x14 gives 0x184.
                    val segmentChanged = (changed and 0xe) or 0x180
                    o0.j4_2.a(
                        rowScope, firstActive, firstClick as () -> Unit, o0.g4_2.c(0, 2, composer), null, false,
                        null, null, null, SegmentLabels.firstSegmentLabel, composer, segmentChanged,
                    )
                    val secondActive = state.value as Boolean
                    var secondClick = composer.J()
                    if (secondClick === r0.l_2.a) {
                        secondClick = { (state as MutableState<Boolean>).value = true }
                        composer.d0(secondClick)
                    }
                    o0.j4_2.a(
                        rowScope, secondActive, secondClick as () -> Unit, o0.g4_2.c(1, 2, composer), null, false,
                        null, null, null, SegmentLabels.secondSegmentLabel, composer, segmentChanged,
                    )
                }
            }
            2 -> {
                val rowScope = receiver as o0.u4_2
                if ((changed and 6) == 0) {
                    changed = changed or if (!composer.f(rowScope)) 2 else 4
                }
                if ((changed and 0x13) == 18 && composer.A()) {
                    composer.O()
                } else {
                    // There is one segment per DetectMode entry, in declaration order. The index
                    // and entry count go to o0.g4_2.c, so with three entries the second segment
                    // gets (1, 3). A null state matches no entry and leaves every segment
                    // inactive.
                    val modes = DetectMode.entries
                    modes.forEachIndexed { index, mode ->
                        val active = (state.value as DetectMode?) == mode
                        // The click lambda is rebuilt when composer.d(mode.ordinal) returns true
                        // or on the marker. It sets the state to the mode captured in that loop
                        // pass.
                        val modeChanged = composer.d(mode.ordinal)
                        var onClick = composer.J()
                        if (modeChanged || onClick === r0.l_2.a) {
                            onClick = { (state as MutableState<DetectMode>).value = mode }
                            composer.d0(onClick)
                        }
                        o0.j4_2.a(
                            rowScope, active, onClick as () -> Unit, o0.g4_2.c(index, modes.size, composer), null,
                            false, null, null, null, z0.f_2.b(-1937439582, ModeLabel(2, mode), composer), composer,
                            changed and 0xe,
                        )
                    }
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // True shows the in-progress text while the report is being made. False shows
                    // the download label.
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
                    // The icon is drawn before the label in the same content. Unlike the other
                    // labels, this one passes a modifier, and its flag arguments are 48 and 131068
                    // instead of 0 and 131070.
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
