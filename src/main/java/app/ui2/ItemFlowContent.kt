package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.pal.Pal
import app.pal.PalSelection
import com.teldalix.screenpals.PalsApp

/**
 * Pals from items are drawn before those from selections, in list order; a pal in both lists is
 * drawn twice.
 */
@Composable
fun FlowRowScope.ItemFlowContent(items: List<Pal>, selections: List<Pal>, columnCount: Int, onItemAction: (Pal?) -> Unit, context: Context, app: PalsApp, widthState: MutableState<Int>, accountState: State<PalSelection>, flagState: MutableState<Pal?>) {
    (items + selections).forEach { item ->
        val width = widthState.value
        // Recomputed whenever the pal or the watched counter changes
        val isDefault = remember(item, width) { app.palStore().lockReasons(item).isEmpty() }
        // A locked pal never triggers onItemAction on tap; the lock is explained instead.
        PageRow(item = item, isSelected = item.id == accountState.value.activeId, isDefault = isDefault, onDefaultChange = { flagState.value = item }, onClick = {
            if (isDefault) onItemAction(item) else app.palStore().explainLock(context, item)
        })
    }
    repeat(columnCount) {
        ToggleRow(true) { onItemAction(null) }
    }
    // Keeps one inactive toggle row when columnCount is zero, so the row is never without a
    // toggle.
    if (columnCount == 0) {
        ToggleRow(false) { onItemAction(null) }
    }
}
