/*
 * Paints a soft glowing disc and, when animate is set, three small four-pointed star sparkles that
 * orbit it. The class is itself a (DrawScope) -> Unit, so it can be handed straight to anything
 * that takes a drawing lambda. scale sets how strong the glow is and how far its gradient reaches.
 * angleState supplies the rotation in degrees and is read on every draw, so each redraw places the
 * sparkles at the current angle.
 */
package app.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class OrbitCanvas(
    private val scale: Float,
    private val animate: Boolean,
    private val angleState: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) =
        scope.run {
            val center = this.center
            // Half of the shorter side, so the disc always fits the canvas; for example, a 200×300
            // area gives a base of 100.
            val base = this.size.minDimension / 2f
            // Gradient radius as a fraction of base: scale 0 gives 0.82 and scale 1 gives 0.92.
            // The disc is drawn at the full base, and the clamped gradient paints its last stop,
            // Transparent, between that radius and the edge.
            val breathe = 0.82f + 0.1f * scale
            drawCircle(
                brush =
                    Brush.radialGradient(
                        colors =
                            listOf(
                                Color(0xFFFFD9A8).copy(alpha = 0.55f + 0.25f * scale),
                                Color(0xFFFCE3DA).copy(alpha = 0.35f),
                                Color.Transparent,
                            ),
                        center = center,
                        radius = base * breathe,
                    ),
                radius = base,
                center = center,
            )
            // The orbiting sparkles are only drawn while the flag is on.
            if (!animate) return@run
            // Three sparkles sit 120° apart, and all are shifted by the same angle, so they turn
            // together as a group.
            repeat(3) { i ->
                val ang = Math.toRadians((120f * i + angleState.value).toDouble())
                // Sparkles ride a circle of radius 0.82 × base; for example, with angle 0, sparkle
                // 1 sits at 120°, cos = -0.5, so x = center.x - 0.41 × base.
                val orbCenter = Offset(cos(ang).toFloat() * base * 0.82f + center.x, sin(ang).toFloat() * base * 0.82f + center.y)
                // Shimmer swings between 0.2 and 1.0 and runs six full cycles for each 360° of
                // angle.
                val shimmer = sin((angleState.value / 360f * 6 + i) * 2 * PI).toFloat() * 0.4f + 0.6f
                // Half the star's width; with base 100 it ranges from 1.4 px at the dimmest
                // shimmer to 7 px at the brightest.
                val size = 0.07f * base * shimmer
                // Control points sit close to the centre, which pulls each edge inward and gives
                // the star its concave sides.
                val curve = 0.15f * size
                // Four-pointed star built from quadratic curves around the orb center.
                val star =
                    Path().apply {
                        // Starts at the top tip and runs clockwise through the right, bottom and
                        // left tips back to the top.
                        moveTo(orbCenter.x, orbCenter.y - size)
                        quadraticBezierTo(orbCenter.x + curve, orbCenter.y - curve, orbCenter.x + size, orbCenter.y)
                        quadraticBezierTo(orbCenter.x + curve, orbCenter.y + curve, orbCenter.x, orbCenter.y + size)
                        quadraticBezierTo(orbCenter.x - curve, orbCenter.y + curve, orbCenter.x - size, orbCenter.y)
                        quadraticBezierTo(orbCenter.x - curve, orbCenter.y - curve, orbCenter.x, orbCenter.y - size)
                        close()
                    }
                drawPath(star, Color(0xFFF2B233), style = Fill)
            }
        }
}
