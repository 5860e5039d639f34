/*
 * Renders one pager page: given its index, it draws PagerItem for that animation with the shared
 * state and select callback.
 */
package app.ui2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pal.Animation
import app.pal.AnimationsState
import kotlin.reflect.KFunction1

class PagerItemContent(
    private val animations: List<Animation>,
    private val animationsState: AnimationsState,
    private val onSelect: KFunction1<Animation, Unit>,
    private val shownAnimation: MutableState<Animation?>,
    private val chosenAnimation: MutableState<Animation?>,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // page must be a valid index; the two lambdas write that page's animation into
        // shownAnimation or chosenAnimation.
        PagerItem(
            animations[page],
            animationsState,
            onSelect,
            { shownAnimation.value = animations[page] },
            { chosenAnimation.value = animations[page] },
        )
    }
}
