package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Repeatedly wiggles [animatable] through a short decaying sequence of offsets,
 * pausing before each round. Does nothing unless [enabled] is set and neither
 * [dismissed] nor [wildlife] is.
 */
internal suspend fun shakeAnimation(
    wildlife: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
    enabled: MutableState<Boolean>,
    dismissed: MutableState<Boolean>,
) {
    // These flags are checked once on entry. Later changes don't stop the loop; only cancelling
    // the coroutine does.
    if (!enabled.value || dismissed.value || wildlife) return

    while (true) {
        delay(1300L) // pause between shakes
        // Each round is five 70 ms steps, about 350 ms, ending at 0 so the rest position is
        // restored.
        val row = listOf(8f, -7f, 5f, -3f, 0f)
        for (n in row) {
            animatable.animateTo(n, tween(durationMillis = 70, easing = LinearEasing))
        }
    }
}
