// Kinds 1 and 2 of ButtonLambda.invoke moved here unchanged: segmented rows over
// SegmentLabels, DetectMode and ModeLabel, which the first commit does not hold; nothing builds
// these kinds. This file is not built (README's
// not-built list).
package app.ui2

import androidx.compose.runtime.MutableState
import labels.ModeLabel
import modes.DetectMode

@Suppress("UNCHECKED_CAST")
private fun ButtonLambda.unreachedKinds(state: MutableState<*>, kind: Int, receiver: Any?, composer: r0.o_2, changedParam: Int) {
        var changed = changedParam
        when (kind) {
            1 -> {
                val rowScope = receiver as o0.u4_2
                if ((changed and 6) == 0) {
                    // Mask 6 clear means the caller left the rowScope bits unset, so they are
                    // filled in here as 2 or 4 from composer.f(rowScope) before the skip check
                    // reads them.
                    changed = changed or if (!composer.f(rowScope)) 2 else 4
                }
                // Unlike kinds 0 and 3 to 5, the mask 0x13 also covers the rowScope bits; 18 is 16
                // plus 2.
                if ((changed and 0x13) == 18 && composer.A()) {
                    composer.O()
                } else {
                    val firstActive = !(state.value as Boolean)
                    // The click lambda is built only when the slot still holds r0.l_2.a, then
                    // stored with d0, so later passes reuse the same instance.
                    var firstClick = composer.J()
                    if (firstClick === r0.l_2.a) {
                        firstClick = { (state as MutableState<Boolean>).value = false }
                        composer.d0(firstClick)
                    }
                    // Passes on the rowScope bits plus 0x180; for example, changed 4 gives 0x184.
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
                    val modes = DetectMode.entries
                    modes.forEachIndexed { index, mode ->
                        val active = (state.value as DetectMode?) == mode
                        // The lambda is rebuilt when composer.d(mode.ordinal) reports true, so
                        // each segment's click sets its own mode.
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
        }
}
