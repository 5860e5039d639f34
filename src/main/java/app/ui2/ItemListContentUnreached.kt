// tagItemContent of ItemListContent.kt moved here unchanged: the cell content for the grid of a
// pal's tags, whose chips (isTagSelected, TagTapAction, TagChip) the first commit does not hold;
// nothing calls it. This file is not built (README's not-built list).
package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/** Cell content for the grid of tags of a pal. */
internal fun tagItemContent(tags: List<String>, pal: Pal, version: MutableState<Int>, chosenTags: r0.a2_2, app: PalsApp, pending: MutableState<String?>): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val tag = tags[index]
    val versionValue = version.value
    val selected = isTagSelected(chosenTags, pal, app, tag)
    val onTagTap = remember(tag) { TagTapAction(tag, pending) }

    TagChip(pal, tag, versionValue, selected, onTagTap)
}
