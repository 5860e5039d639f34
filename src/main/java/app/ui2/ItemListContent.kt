package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.pal.Pal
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

// tagItemContent (the cell content for the grid of tags of a pal) is kept unchanged in
// ItemListContentUnreached.kt: its chips (isTagSelected, TagTapAction, TagChip) are not in the first
// commit and nothing calls it.
