/*
 * Draws one vertical rounded bar per value in points across the full canvas width, each over a
 * full-height track in barColor. Each bar's height is its value as a share of maxValue. Bars at or
 * above threshold use the full accent colour of fillColor, and the rest use a faded accent. When
 * threshold is set, a dashed horizontal line is drawn over the bars at that level.
 */
package app.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import java.util.ArrayList

class BarChartDraw(
    private val points: ArrayList<Number>,
    private val threshold: Float?,
    private val barColor: Color,
    private val maxValue: Float,
    private val fillColor: PalColors
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val sizeX = drawScope.size.width
        // Each value gets an equal slot of the width; with width 300 and 3 points the step is 100.
        val step = sizeX / points.size
        val barWidth = step * 0.56f
        points.forEachIndexed { index, number ->
            val float = number.toFloat()
            // Centres the bar in its slot: barWidth is 56, so index 1 starts at 100 + 22 = 122.
            val left = index * step + (step - barWidth) / 2f
            val size = Size(barWidth, drawScope.size.height)
            val cornerRadius = barWidth / 3
            val cornerRadius2 = CornerRadius(cornerRadius, cornerRadius)
            // Background track for the whole bar height
            drawScope.drawRoundRect(
                color = barColor,
                topLeft = Offset(left, 0.0f),
                size = size,
                cornerRadius = cornerRadius2
            )
            // The bar is scaled against maxValue and grows up from the bottom: value 5, maxValue
            // 10 and height 200 give 100, drawn from y = 100.
            val barHeight = (float / maxValue) * drawScope.size.height
            // Zero and negative values draw only the track.
            if (barHeight > 0.0f) {
                drawScope.drawRoundRect(
                    color =
                        if (threshold != null && float >= threshold) {
                            fillColor.accent
                        } else {
                            fillColor.accent.copy(alpha = 0.55f)
                        },
                    topLeft = Offset(left, drawScope.size.height - barHeight),
                    size = Size(barWidth, barHeight),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                )
            }
        }
        val currentThreshold = threshold
        if (currentThreshold != null) {
            // Dashed line marking the threshold level
            val y =
                (1.0f - currentThreshold / maxValue) * drawScope.size.height
            drawScope.drawLine(
                color = Color(2571578420L),
                start = Offset(0.0f, y),
                end = Offset(drawScope.size.width, y),
                strokeWidth = 3.0f,
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(14.0f, 10.0f),
                    0.0f
                )
            )
        }
    }
}
