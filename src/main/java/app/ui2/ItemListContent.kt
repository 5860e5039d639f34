package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.model.ActivityStatuses
import app.pal.Pal
import app.services.AppServices
import com.teldalix.screenpals.PalsApp

/** Row content for the list of pals; a pal without groups is shown locked. */
internal fun palItemContent(pals: List<Pal>, current: Pal, context: Context, onPick: (String) -> Unit, app: PalsApp, version: MutableState<Int>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val pal = pals[index]
    val versionValue = version.value
    val locked = remember(pal, versionValue) { app.palGroups.availableActs(pal).isEmpty() }
    val selected = pal.id == current.id
    val onAvatarTap = remember(locked, context, pal, current, onPick, app) {
        // The action is rebuilt when any captured value changes. This includes locked, which is
        // recomputed when version changes. So after version is bumped, a pal that gained or lost
        // groups gets a new action.
        PalClickAction(locked, context, pal, current, onPick, app)
    }

    PalAvatar(pal, selected, locked, onAvatarTap)
}

/** Cell content for the grid of tags of a pal. */
internal fun tagItemContent(tags: List<String>, pal: Pal, version: MutableState<Int>, chosenTags: r0.a2_2, app: PalsApp, pending: MutableState<String?>): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val tag = tags[index]
    val versionValue = version.value
    // A pal's tags are its acts; a marked one is an own act the pal may not show yet (isLocked).
    val selected = isLocked(chosenTags, pal, app, tag)
    val onTagTap = remember(tag) { TagTapAction(tag, pending) }

    TagChip(pal, tag, versionValue, selected, onTagTap)
}

/** A tapped tag becomes the pending one (the pal page asks "Unlock …?" about it). */
class TagTapAction(private val tag: String, private val pending: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        pending.value = tag
    }
}

/** One act of [pal] in its tag grid: its animation and name, with a lock while [locked]; a tap calls [onTap]. */
@Composable
fun TagChip(pal: Pal, act: String, version: Int, locked: Boolean, onTap: () -> Unit) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    val source = remember(pal, act, version) { app.palGroups.findActSource(pal, act) }
    Column(Modifier.clickable(onClick = onTap).padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(56.dp), contentAlignment = Alignment.Center) {
            if (source != null) PalAnimationView(source, Modifier.fillMaxSize())
        }
        Text((if (locked) "🔒 " else "") + ActivityStatuses.getDisplayName(act), style = MaterialTheme.typography.labelSmall)
    }
}
