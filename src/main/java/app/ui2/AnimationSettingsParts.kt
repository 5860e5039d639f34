package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.pal.Pal
import colony.detect.Tempo
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The import screen's preview card: the frame at [selectedIndex] of [grid], or progress while [busy]. */
class SheetCardContent(
    private val grid: List<*>,
    private val selectedIndex: MutableIntState,
    private val busy: MutableState<Boolean>,
    private val kind: Int,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Box(Modifier.fillMaxWidth().height(220.dp), contentAlignment = Alignment.Center) {
            val frame = grid.getOrNull(selectedIndex.intValue) as ImageBitmap?
            when {
                busy.value -> CircularProgressIndicator()
                frame != null -> Image(frame, contentDescription = null, modifier = Modifier.fillMaxWidth().height(220.dp))
                else -> Text("No frames yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}

/** A labelled number chooser in a card (the stepper of CardContent, kind 1). */
@Composable
fun NumberStepper(label: String, value: Int, range: IntRange, modifier: Modifier, onChange: (Int) -> Unit) {
    Card(modifier) { CardContent(1, value, label, range, onChange).Content(this) }
}

/** A text field with an optional label; [compact] fields use the smaller text style. */
@Composable
fun LabeledTextField(
    label: String?,
    value: String?,
    compact: Boolean,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = value ?: "",
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = if (compact) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyLarge,
        label = label?.let { { Text(it) } },
        singleLine = true,
    )
}

/**
 * Segmented choices of the import screen: kind 1 splits the sheet's rows into their own
 * activities or not ([state] a Boolean), kind 2 the playing speed ([state] a Tempo).
 */
@OptIn(ExperimentalMaterial3Api::class)
class SegmentedOptions(private val state: MutableState<*>, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke(scope: SingleChoiceSegmentedButtonRowScope) = with(scope) {
        val options: List<Pair<Any, String>> =
            if (kind == 1) listOf(false to "One activity", true to "One per row")
            else Tempo.entries.map { it to it.name.lowercase().replaceFirstChar(Char::uppercase) }
        options.forEachIndexed { index, (value, label) ->
            SegmentedButton(
                selected = state.value == value,
                onClick = { (state as MutableState<Any?>).value = value },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
            ) { Text(label) }
        }
    }
}

/** The motion choice: null (the act's own), back and forth (true) or forward only (false). */
@OptIn(ExperimentalMaterial3Api::class)
class MotionSegments(private val motions: List<Boolean?>, private val motion: MutableState<*>, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke(scope: SingleChoiceSegmentedButtonRowScope) = with(scope) {
        motions.forEachIndexed { index, value ->
            SegmentedButton(
                selected = motion.value == value,
                onClick = { (motion as MutableState<Any?>).value = value },
                shape = SegmentedButtonDefaults.itemShape(index, motions.size),
            ) { Text(if (value == null) "No motion" else if (value) "Back and forth" else "Forward") }
        }
    }
}

/** A row's preview button label; the row being previewed is marked. */
class PreviewRowLabel(private val index: Int, private val previewRow: MutableIntState) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(if (previewRow.intValue == index) "▶ ${index + 1}" else "${index + 1}")
    }
}

/** Names row [index] (the list grows with empty names to reach it) and previews that row. */
class RowNameChange(
    private val index: Int,
    private val rowNames: SnapshotStateList<String?>,
    private val previewRow: MutableIntState,
) : (String) -> Unit {
    override fun invoke(value: String) {
        while (rowNames.size <= index) rowNames.add(null)
        rowNames[index] = value
        previewRow.intValue = index
    }
}

/** The save button's label, naming the pal the animation goes to. */
class SaveButtonLabel(private val pal: Pal?, private val kind: Int) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(if (pal != null) "Save to ${pal.name}" else "Save")
    }
}
