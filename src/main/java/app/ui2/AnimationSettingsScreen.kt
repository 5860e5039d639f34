/*
 * Lays out the animation import settings as one scrolling column. Every value it shows or edits
 * lives in state holders passed in from outside, so the screen keeps nothing of its own except
 * remembered callbacks. Reading a holder's value during composition subscribes the screen to it,
 * so changing sheet, rows, framesPerRow or splitRows redraws the affected sections. The save card
 * receives an ImportSaveAction built from the same holders the controls write to.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pal.Pal
import colony.detect.MaskedImage
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

// Scrollable screen body: sheet card, grid layout options (shown once a
// sheet is loaded), playback options and the save button.
class AnimationSettingsScreen(
    val defaultName: String,
    val pal: Pal?,
    val scope: CoroutineScope,
    val app: PalsApp,
    val context: Context,
    val onBack: () -> Unit,
    val grid: List<*>,
    val selectedIndex: MutableIntState,
    val busy: MutableState<Boolean>,
    val title: MutableState<String>,
    val sheet: MutableState<MaskedImage?>,
    val rows: MutableIntState,
    val framesPerRow: MutableIntState,
    val splitRows: MutableState<Boolean>,
    val saveName: MutableState<String>,
    val rowNames: SnapshotStateList<String?>,
    val previewRow: MutableIntState,
    val speed: MutableState<*>,
    val motion: MutableState<*>,
    val frames: MutableState<List<*>?>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // The scaffold padding goes before verticalScroll, so it pads the fixed viewport. The 16/8
        // dp padding goes after it, so it pads the content and scrolls with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Card(shape = RoundedCornerShape(24.dp)) {
                // Card content runs in a ColumnScope, which is handed on through invoke(this).
                SheetCardContent(grid, selectedIndex, busy, 3).invoke(this)
            }
            Text(
                title.value,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // While sheet is null, only the card and the title are drawn; every option below waits
            // for an image.
            if (sheet.value != null) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Each stepper writes straight into its holder. A keyless remember keeps a
                    // single lambda instance across recompositions.
                    NumberStepper(
                        "Rows",
                        rows.intValue,
                        1..8,
                        Modifier.weight(1f),
                        remember { { value: Int -> rows.intValue = value } },
                    )
                    // With rows passed 1..8 and frames per row passed 1..10, the grid spans at
                    // most 80 frames.
                    NumberStepper(
                        "Frames per row",
                        framesPerRow.intValue,
                        1..10,
                        Modifier.weight(1f),
                        remember { { value: Int -> framesPerRow.intValue = value } },
                    )
                }
                // The split choice is offered only for more than one row. splitRows itself is not
                // reset here when rows drops back to 1.
                if (rows.intValue > 1) {
                    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                        SegmentedOptions(splitRows, 1).invoke(this)
                    }
                }
                // Unsplit mode is one activity with one save name, and the frame count is the
                // product. For example, 3 rows and 4 frames per row gives "All 12 frames…".
                if (!splitRows.value) {
                    Text(
                        "All ${rows.intValue * framesPerRow.intValue} frames play in order, left to right, top to bottom.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    LabeledTextField(
                        "Save as",
                        saveName.value,
                        false,
                        onValueChange = remember(defaultName) { { value: String -> saveName.value = value } },
                    )
                } else {
                    Text(
                        "Each row becomes its own activity. Tap a row to preview it.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // One line for each row index from 0 to rows minus 1.
                    for (index in 0 until rows.intValue) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Tapping a row's button makes that index the preview row.
                            // remember(index) keeps a separate callback per row.
                            FilledTonalButton(onClick = remember(index) { { previewRow.intValue = index } }) {
                                PreviewRowLabel(index, previewRow).invoke(this)
                            }
                            // getOrNull means a rowNames list shorter than the row count shows
                            // null for the missing rows instead of throwing. The change handler is
                            // built per index with the same list and preview holder.
                            LabeledTextField(
                                null,
                                rowNames.getOrNull(index),
                                true,
                                Modifier.weight(1f),
                                remember(index) { RowNameChange(index, rowNames, previewRow) },
                            )
                        }
                    }
                }
                Text(
                    "Speed",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                    SegmentedOptions(speed, 2).invoke(this)
                }
                Text(
                    "Motion",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // "No motion" (the act's own default) comes first, followed by every available
                // motion: back and forth, then forward only.
                val motions = listOf(null, true, false)
                // The three options are passed in the order listed above, together with the motion
                // holder.
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
                    MotionSegments(motions, motion, 1).invoke(this)
                }
                // canSave is false while busy is true or frames is null. The flag is passed to
                // PressableCard along with the action.
                val canSave = !busy.value && frames.value != null
                PressableCard(
                    remember(pal, scope, app, context, onBack) {
                        ImportSaveAction(
                            pal, scope, frames, busy, title, context, onBack,
                            splitRows, rowNames, saveName, app, speed, motion,
                        )
                    },
                    Modifier.fillMaxWidth().height(52.dp),
                    canSave,
                ) {
                    // The label receives pal and the card content's scope.
                    SaveButtonLabel(pal, 2).invoke(this)
                }
            }
        }
    }
}
