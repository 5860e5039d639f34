package app.tabs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

/**
 * When [enabled] is set and [visible] is not, snaps [scaleAnim] to 0.8 and
 * springs it back to 1.0.
 */
suspend fun scaleAnimation(enabled: Boolean, visible: Boolean, scaleAnim: Animatable<Float, *>) {
    if (enabled && !visible) {
        // Snap first so the spring always starts from 0.8, whatever the current scale.
        scaleAnim.snapTo(0.8f)
        scaleAnim.animateTo(1.0f, spring(0.4f, 500.0f))
    }
}
