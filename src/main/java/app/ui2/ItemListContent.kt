package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/** Row content for the list of pals; a pal without groups is shown locked. */
internal fun palItemContent(pals: List<Pal>, current: Pal, context: Context, onPick: (Pal) -> Unit, app: PalsApp, version: MutableState<Int>): @Composable LazyItemScope.(Int) -> Unit = { index ->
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
    val selected = isTagSelected(chosenTags, pal, app, tag)
    val onTagTap = remember(tag) { TagTapAction(tag, pending) }

    TagChip(pal, tag, versionValue, selected, onTagTap)
}
