package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.model.ActivityStatuses
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/** The header over PalPageContent's pager: the credits the account has left. */
class PalNameHeader(private val key: String, private val kind: Int, private val app: PalsApp) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val account = app.backend.accountFlow.collectAsState().value
        Text("${account?.credits ?: 0} credits", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
    }
}

/** The pager's "Show this" (PalPageContent): [pal] becomes the shown pal. */
class PalSelectAction(private val selection: r0.a2_2, private val pal: Pal, private val app: PalsApp) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        app.appSettings.updateSettings(PalCopyUpdater(pal, 1))
        return Unit
    }
}

/** The pager's "Make it" (PalPageContent): opens the editor for the page's pal and runs [onAdd]. */
class PalEditAction(
    private val app: PalsApp,
    private val pal: Pal,
    private val onAdd: () -> Unit,
    private val context: Context,
    private val scope: oa.e_2,
    private val hostState: o0.s5_2,
    private val selection: r0.a2_2,
    private val editorState: r0.s0_2,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(page: Any?): Any? {
        (editorState as MutableState<Any?>).value = page ?: pal
        onAdd()
        return Unit
    }
}

/** PalPageContent's pager, in the form called with the caller's composer: the pal's acts (PalsScreens.ActionRow). */
object PalPager {
    @JvmStatic
    fun pager(
        pal: Pal, page: Int, padding: x.z0_2, header: Any?, onSelect: (Any?) -> Any?, onEdit: (Any?) -> Any?,
        onPick: (Any?) -> Any?, composer: Composer, changed: Int,
    ) = compose(composer) {
        PalsScreens.ActionRow(pal, page, padding, slot(header), { onEdit(it) }, { onSelect(it) }, { onPick(it) })
    }
}

/**
 * PalPageContent's grid: a cell per act of [pal] with its animation and name; a tap makes that act
 * the page [pageIndex] shows.
 */
fun PalGridContent(
    pal: Pal, key: String, app: PalsApp, pageIndex: r0.s0_2, selection: r0.a2_2, onBack: () -> Unit,
    pickerState: r0.s0_2, listState: r0.s0_2,
): LazyGridScope.() -> Unit = {
    itemsIndexed(ActivityStatuses.getPickerStatuses()) { index, act ->
        @Suppress("UNCHECKED_CAST")
        PressableCard(onClick = { (pageIndex as MutableState<Any?>).value = index }, tint = PalTint.Plain) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                PalAnimationView(app.palGroups.findActSource(pal, act), Modifier.size(96.dp))
                Text(ActivityStatuses.getDisplayName(act), style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}
