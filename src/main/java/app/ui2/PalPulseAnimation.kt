package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

/**
 * Animations for a pal. Kind 0 plays the entrance once (skipped when [reverse] is set): [animatable]
 * eases to 1, then [target], another animatable, springs to 1. Any other kind moves [animatable] to
 * 1 when [reverse] is set and to 0.8 otherwise, using [target] as the tween spec.
 */
class PalPulseAnimation(
    private val kind: Int,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val reverse: Boolean,
    private val target: Any,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        if (kind == 0) {
            // Reverse skips the whole entrance, so target is left untouched.
            if (reverse) return
            // The entrance starts after 150 ms. The spring begins only after the 900 ms tween
            // ends.
            delay(150L)
            animatable.animateTo(1f, tween(900, easing = AnimationEasings.EASE_OUT))
            (target as Animatable<Float, AnimationVector1D>)
                .animateTo(1f, spring(dampingRatio = 0.5f, stiffness = 400f))
        } else {
            // Here target must be a TweenSpec. For kind 0 it must be an Animatable, or the cast
            // throws.
            animatable.animateTo(if (reverse) 1f else 0.8f, target as TweenSpec<Float>)
        }
    }
}
