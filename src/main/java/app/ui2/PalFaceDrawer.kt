/*
 * Paints one frame of a shape that morphs as progress runs from 0 to 1 when invoked with a
 * DrawScope. Each position and size is a lerp between two design-space endpoints at the clamped
 * progress, and each side pair is drawn twice with x negated. Layers paint back to front: two
 * outer ovals, the buildPawPath body, two inner ovals, then a centre oval and two paths that
 * appear late. The scope must also cast to m1.d_2, or the casts throw.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.lerp
import kotlin.math.min

/** Canvas drawing of the morphing shape; [progress] is clamped to 0..1 and drives every layer. */
class PalFaceDrawer(private val progress: Float, private val colorTime: Long) :
  Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    val scope = value as DrawScope
    // Uniform scale that fits the 410x340 design box inside the canvas without distortion; an
    // 820x340 canvas gives min(2, 1) = 1, so height limits it.
    val s = min(scope.size.width / 410f, scope.size.height / 340f)
    val morph = progress.coerceIn(0f, 1f)
    // Draw in a 410x340 design space with its origin at the canvas centre.
    scope.translate(scope.size.width / 2f, scope.size.height / 2f) {
      scale(s, Offset.Zero) {
        // Sign -1 then 1 mirrors each element across the vertical centre line, keeping both sides
        // symmetric.
        for (sign in intArrayOf(-1, 1)) {
          val f = sign.toFloat()
          // The outer colour blends from the fill colour at 0 to the colour bits held in colorTime
          // at 1.
          PawIcons.drawCentered(
                  this as m1.d_2,
                  f * PawIcons.lerp(120f, 141f, morph),
                  PawIcons.lerp(-48f, -35f, morph),
                  f * PawIcons.lerp(28f, -16f, morph),
                  PawIcons.lerp(30f, 38f, morph),
                  PawIcons.lerp(40f, 77f, morph),
                  lerp(Color(PawIcons.pawFillColor.toULong()), Color(colorTime.toULong()), morph).value.toLong(),
          )
        }
        drawPath(
                PawIcons.buildPawPath(morph),
                Color(PawIcons.pawFillColor.toULong()),
        )
        // The blend factor comes from inverseLerp of progress over 0.3..0.8.
        val eyeC =
                lerp(
                        Color(PawIcons.pawFillColor.toULong()),
                        Color(PawIcons.pawAccentColor.toULong()),
                        PawIcons.inverseLerp(morph, 0.3f, 0.8f),
                )
        for (sign in intArrayOf(-1, 1)) {
          val f = sign.toFloat()
          PawIcons.drawCentered(
                  this as m1.d_2,
                  f * PawIcons.lerp(44f, 47f, morph),
                  PawIcons.lerp(-116f, -30f, morph),
                  f * PawIcons.lerp(10f, 0f, morph),
                  PawIcons.lerp(32f, 11f, morph),
                  PawIcons.lerp(43f, 18f, morph),
                  eyeC.value.toLong(),
          )
        }
        // The later layers grow or fade in over their own sub-ranges of the progress.
        val pulse = PawIcons.inverseLerp(morph, 0.6f, 0.9f)
        // Skipped while pulse is 0; otherwise its size is pulse times 57 by 39.
        if (pulse > 0.0f) {
          PawIcons.drawCentered(
                  this as m1.d_2,
                  0f,
                  44f,
                  0f,
                  pulse * 57f,
                  pulse * 39f,
                  PawIcons.pawAccentColor,
          )
        }
        val lineIn = PawIcons.inverseLerp(morph, 0.75f, 0.95f)
        if (lineIn > 0.0f) {
          drawPath(PawIcons.pawBeanPath, Color(PawIcons.pawStrokeColor.toULong()), alpha = lineIn)
        }
        val beanIn = PawIcons.inverseLerp(morph, 0.85f, 1.0f)
        // pawToePath is stroked with round caps rather than filled, over the last sub-range,
        // 0.85..1.0.
        if (beanIn > 0.0f) {
          drawPath(
                  PawIcons.pawToePath,
                  Color(PawIcons.pawStrokeColor.toULong()),
                  alpha = beanIn,
                  style = Stroke(width = 7f, cap = StrokeCap.Round),
          )
        }
      }
    }
  }
}
