/*
 * Draws a circular progress ring onto a Canvas: first a full track circle, then a round-capped arc
 * over it that starts at the top and grows clockwise with progress, which is read from State on
 * every draw.
 */
package app.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ProgressRingDrawer(val trackColor: Color,
val progressColor: Color,
val progress: State<Float>) : Function1<DrawScope, Unit> {
    override fun invoke(`$this$Canvas`: DrawScope) {
        // The stroke is 13% of the shorter side. The arc box is shrunk by one stroke width and
        // shifted by half of it, so the stroke's outer edge lands on the canvas edge. For a
        // 100x100 canvas this gives a stroke of 13, an inset of 6.5 and an 87x87 box at (6.5,
        // 6.5).
        val strokeWidth: Float = `$this$Canvas`.size.minDimension * 0.13f
        val inset: Float = strokeWidth / 2.0f
        val arcSize: Size = Size(`$this$Canvas`.size.width - strokeWidth, `$this$Canvas`.size.height - strokeWidth)
        val topLeft: Offset = Offset(inset, inset)
        `$this$Canvas`.drawArc(
            color = trackColor,
            startAngle = 0.0f,
            sweepAngle = 360.0f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = strokeWidth)
        )
        // The arc is skipped when progress is zero or negative, so no round-cap dot appears on an
        // empty ring. -90° is 12 o'clock and a positive sweep runs clockwise, so a progress of
        // 0.25 draws a 90° arc ending at 3 o'clock.
        if (progress.value > 0.0f) {
            val sweep: Float = progress.value * 360.0f
            val arcOffset: Offset = Offset(inset, inset)
            `$this$Canvas`.drawArc(
                color = progressColor,
                startAngle = -90.0f,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = arcOffset,
                size = arcSize,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        }
    }
}
