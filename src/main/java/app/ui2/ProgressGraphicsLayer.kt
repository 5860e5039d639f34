package app.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.abs

// Page transitions applied through graphicsLayer. [kind] picks the variant,
// [progress] holds the animated value that drives it.
class ProgressGraphicsLayer(
	private val progress: r.c_2,
	private val amount: Float,
	private val extent: Float,
	private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
	/**
	 * Defaults kind to 0, the sideways shift-and-fade variant.
	 */
	constructor(amount: Float, extent: Float, progress: r.c_2) : this(progress, amount, extent, 0)

	override fun invoke(scope: GraphicsLayerScope) {
		when (kind) {
			// Shifts sideways with the page offset and fades out as it moves away.
			0 -> {
				scope.translationX = scope.density * 260 * amount
				scope.translationY = scope.density * 10 * -extent
				scope.scaleX = (progress.d() as Number).toFloat()
				scope.scaleY = (progress.d() as Number).toFloat()
				// Fully transparent once the offset reaches 1 in either direction.
				scope.alpha = 1f - abs(amount).coerceIn(0f, 1f)
			}
			// Grows from half the [amount]/[extent] ratio up to full size while fading in.
			1 -> {
				val p = (progress.d() as Number).toFloat()
				// Opacity reaches 1 at p = 0.625 and stays there.
				scope.alpha = (p * 1.6f).coerceAtMost(1f)
				// Density cancels out, so start is amount * 0.5 / extent; amount 100 and extent
				// 400 give 0.125, growing to 1 at p = 1.
				val start = scope.density * amount * 0.5f / (scope.density * extent)
				val scale = (1f - start) * p + start
				scope.scaleX = scale; scope.scaleY = scale
				scope.translationY = scope.density * amount * (1f - p) * 0.35f
			}
			// Lifts and stretches slightly with [amount], scaled by the progress.
			else -> {
				val p = (progress.d() as Number).toFloat()
				scope.translationY = scope.density * extent * -amount * 0.08f
				scope.scaleX = (0.04f * amount + 1f) * p
				scope.scaleY = (1f - amount * 0.03f) * p
			}
		}
	}
}
