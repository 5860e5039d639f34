package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.pal.Pal
import android.widget.Toast
import app.pal.PalPrefs
import app.ui2.PalsScreens.PageRow
import com.teldalix.screenpals.PalsApp

/**
 * Pals from items are drawn before those from selections, in list order; a pal in both lists is
 * drawn twice.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.ItemFlowContent(items: List<Pal>, selections: List<Pal>, columnCount: Int, onItemAction: (Pal?) -> Unit, context: Context, app: PalsApp, widthState: MutableState<Int>, accountState: State<PalPrefs>, flagState: MutableState<Pal?>) {
    (items + selections).forEach { item ->
        val width = widthState.value
        // Recomputed whenever the pal or the watched counter changes
        val isDefault = remember(item, width) { app.isPalActive(item) }
        // A locked pal never triggers onItemAction on tap; the lock is explained instead.
        PageRow(item, selected = item.id == accountState.value.palId, highlighted = isDefault, onDelete = { flagState.value = item }, onClick = {
            if (isDefault) onItemAction(item) else Toast.makeText(context, "${item.name} is locked: a plan in the Store brings it to your screen", Toast.LENGTH_SHORT).show()
        })
    }
    repeat(columnCount) {
        AddPalTile(true) { onItemAction(null) }
    }
    // Keeps one inactive toggle row when columnCount is zero, so the row is never without a
    // toggle.
    if (columnCount == 0) {
        AddPalTile(false) { onItemAction(null) }
    }
}

/** A tile after the pals that adds a new one; an inactive tile only fills the row. */
@Composable
private fun AddPalTile(active: Boolean, onClick: () -> Unit) {
    PressableCard(onClick = onClick, enabled = active, tint = PalTint.Plain) {
        Text(if (active) "+ New pal" else "")
    }
}
