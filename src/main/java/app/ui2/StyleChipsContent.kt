/*
 * Renders selectable options in one of two forms chosen by mode: filter chips for StyleChip
 * entries, or segmented buttons inside a SingleChoiceSegmentedButtonRowScope. Selection is read
 * from selectedState and written through a remembered SelectAction. A click therefore changes
 * shared state, and recomposition moves the highlight. Only the segmented form uses the scope
 * argument.
 */
package app.ui2

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.SelectAction
import app.labels.OptionLabel
import app.model.ActivityStatuses
import app.pal.StyleChip

class StyleChipsContent : @Composable (Any?) -> Unit {
    val mode: Int
    val chips: ArrayList<*>
    val selectedState: MutableState<*>

    constructor(chips: ArrayList<*>, selectedState: MutableState<*>, mode: Int) {
        this.mode = mode
        this.chips = chips
        this.selectedState = selectedState
    }

    @Composable
    override operator fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                for (element in chips) {
                    val chip = element as StyleChip
                    val enabled = chip.available
                    val chipId = chip.id
                    // Passed to the label while enabled disables the chip, so an unavailable chip
                    // is both marked and unclickable.
                    val locked = !enabled
                    // The "master" id gets a fixed label. Other labels lose the prefix and gain a
                    // capital, so "Style: pixel" becomes "Pixel".
                    val label = if (chipId == "master") {
                        "3D cartoon"
                    } else {
                        chip.label.removePrefix("Style: ").replaceFirstChar { it.uppercase() }
                    }
                    // In this mode the state holds chip ids.
                    val selected = selectedState.value == chipId
                    // Keyed on the chip, so the click object is rebuilt only for a different chip.
                    val onSelect = remember(chip) { SelectAction(chip, 3, selectedState) }
                    FilterChip(
                        selected = selected,
                        onClick = onSelect,
                        label = StyleChipLabel(locked, label),
                        enabled = enabled
                    )
                }
            }
            else -> {
                // This cast throws unless the caller passes a segmented button row scope.
                val row = scope as SingleChoiceSegmentedButtonRowScope
                chips.forEachIndexed { index, element ->
                    val option = element as ActivityStatuses?
                    val selected = selectedState.value == option
                    // The option may be null, and selection compares the state with the option
                    // itself.
                    val onSelect = remember(option) { SelectAction(option, 4, selectedState) }
                    with(row) {
                        // itemShape(index, size) rounds the outer corners of the first and last
                        // buttons only.
                        SegmentedButton(
                            selected = selected,
                            onClick = onSelect,
                            shape = SegmentedButtonDefaults.itemShape(index, chips.size),
                            label = OptionLabel(3, option)
                        )
                    }
                }
            }
        }
    }
}

/** A style chip's label: its name, with a lock when it can't be picked. */
class StyleChipLabel(private val locked: Boolean, private val label: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(if (locked) "🔒 $label" else label)
    }
}
