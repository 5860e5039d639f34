/*
 * Sets a graphics layer on each call from two animations: progress drives the downward shift and
 * the alpha, and fadeProgress drives the rotation about a point near the bottom centre.
 */
package app.ui2

import misc.MathUtils
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerScale(
    private val progress: Animatable<Float, *>,
    private val scale: Float,
    private val fadeProgress: Animatable<Float, *>
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val flicker = progress.value
        graphicsLayer.run {
            // Example: density 2, scale 10 and progress 0.5 give 2 × 10 × 0.5 × 1.6 = 16 px.
            translationY = density * scale * flicker * 1.6f
            alpha = MathUtils.clamp(progress.value * 1.4f + 1f, 0f, 1f)
            rotationZ = fadeProgress.value
            transformOrigin = TransformOrigin(0.5f, 0.85f)
        }
    }
}
