package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The opened answer of a help question: its numbered steps, its closing note, and its button in
 * the section's tint, which hands the item to [onPick].
 */
@Composable
fun PanelItemBody(item: FaqItem, style: PalsScreens.PalSection, onPick: (FaqItem) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        item.steps.forEachIndexed { i, step -> PalsScreens.GrapeCaption(i + 1, step) }
        item.answer?.let {
            Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
        item.action?.let { (label, _) ->
            PressableCard(onClick = { onPick(item) }, tint = style.tint, compact = true) { Text(label) }
        }
    }
}
