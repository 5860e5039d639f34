/*
 * Paints either a cricket ball or a football centred in the view, picked once by variant. onDraw
 * branches on variant and reconfigures the single shared paint each time, because shader, style
 * and dash effect carry over between frames. The football branch fills a shaded disc and clips to
 * it. It then strokes panel seams and fills pentagons through pentagon, which reuses the Path held
 * in detail. The cricket branch fills a red shaded disc and strokes a solid seam arc beside two
 * dashed stitch arcs that use the DashPathEffect held in detail.
 */
package app.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.sin

// Which ball a BallView draws
const val VARIANT_CRICKET = 0
const val VARIANT_FOOTBALL = 1

/**
 * Any variant value other than VARIANT_FOOTBALL is drawn as a cricket ball, and its content
 * description says so.
 */
class BallView(
    context: Context,
    val variant: Int
) : View(context) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // The football reuses one Path for its pentagons; the cricket ball keeps the dash effect of its stitching
    val detail: Any = if (variant == VARIANT_FOOTBALL) Path() else DashPathEffect(floatArrayOf(4f, 5f), 0f)

    init {
        contentDescription = if (variant == VARIANT_FOOTBALL) "Football" else "Cricket ball"
    }

    /**
     * Builds a regular pentagon of circumradius r around (cx, cy), with vertices every 72°
     * starting at rotDeg. Since y grows downward, rotDeg -90 puts the first vertex straight above
     * the centre at (cx, cy - r). The returned Path is the shared one, so it must be drawn before
     * the next call overwrites it.
     */
    fun pentagon(cx: Float, cy: Float, r: Float, rotDeg: Float): Path {
        // Throws ClassCastException on a cricket view, where detail holds a DashPathEffect.
        val path = detail as Path
        path.reset()
        for (i in 0 until 5) {
            val a = Math.toRadians((rotDeg + i * 72f).toDouble())
            val x = cx + r * cos(a).toFloat()
            val y = cy + r * sin(a).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }

    override fun onDraw(canvas: Canvas) {
        // r is 82% of half the width, so a width of 100 gives r = 41; the height only sets the
        // vertical centre.
        val size = width / 2f
        val r = size * 0.82f
        val cx = width / 2f
        val cy = height / 2f
        when (variant) {
            VARIANT_FOOTBALL -> {
                paint.pathEffect = null
                paint.style = Paint.Style.FILL
                paint.alpha = 0xFF
                paint.shader = RadialGradient(
                    cx - r * 0.35f, cy - r * 0.4f, r * 1.6f,
                    intArrayOf(0xFFFFFFFF.toInt(), 0xFFEDEFF2.toInt(), 0xFFB8BEC7.toInt()),
                    floatArrayOf(0f, 0.55f, 1f), Shader.TileMode.CLAMP
                )
                canvas.drawCircle(cx, cy, r, paint)
                paint.shader = null
                canvas.save()
                // The clip keeps the rim pentagons, centred at 0.98r, from spilling past the ball;
                // restore removes it before the outline is drawn.
                canvas.clipPath(Path().apply { addCircle(cx, cy, r, Path.Direction.CW) })
                paint.color = 0xFF1F2328.toInt()
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = r * 0.06f
                for (k in 0 until 5) {
                    val a = Math.toRadians((k * 72f - 90f).toDouble())
                    val panelInner = 0.3f * r
                    val panelOuter = 0.66f * r
                    val inx = cx + panelInner * cos(a).toFloat()
                    val iny = cy + panelInner * sin(a).toFloat()
                    val ox = cx + panelOuter * cos(a).toFloat()
                    val oy = cy + panelOuter * sin(a).toFloat()
                    canvas.drawLine(inx, iny, ox, oy, paint)
                    // Each seam runs from the spoke's outer end toward a rim point 36° to either
                    // side and stops 0.28r short of it: its end is the rim point moved along the
                    // unit vector back toward the spoke. len is floored at 1, so the division
                    // never hits zero.
                    for (off in listOf(-36.0, 36.0)) {
                        val a2 = a + Math.toRadians(off)
                        val rx = cx + 0.98f * r * cos(a2).toFloat()
                        val ry = cy + 0.98f * r * sin(a2).toFloat()
                        val dx = ox - rx
                        val dy = oy - ry
                        val len = max(1f, hypot(dx, dy))
                        canvas.drawLine(ox, oy, rx + dx / len * r * 0.28f,
                            ry + dy / len * r * 0.28f, paint)
                    }
                }
                paint.style = Paint.Style.FILL
                canvas.drawPath(pentagon(cx, cy, r * 0.34f, -90f), paint)
                for (k in 0 until 5) {
                    // Rim pentagons sit at -54° + 72k, midway between the spokes at -90° + 72k.
                    // The extra 180° turns one vertex of each toward the centre.
                    val a = Math.toRadians((k * 72f - 54f).toDouble())
                    canvas.drawPath(
                        pentagon(cx + 0.98f * r * cos(a).toFloat(),
                            cy + 0.98f * r * sin(a).toFloat(), r * 0.30f, k * 72f - 54f + 180f),
                        paint
                    )
                }
                canvas.restore()
                paint.style = Paint.Style.STROKE
                paint.color = 0x55000000
                paint.strokeWidth = r * 0.05f
                canvas.drawCircle(cx, cy, r, paint)
            }
            else -> {
                // Clears the dash that the previous cricket draw left on the paint before the disc
                // is filled.
                paint.pathEffect = null
                paint.style = Paint.Style.FILL
                paint.shader = RadialGradient(
                    cx - r * 0.35f, cy - r * 0.4f, r * 1.5f,
                    intArrayOf(0xFFF2575B.toInt(), 0xFFB5151E.toInt(), 0xFF5E080D.toInt()),
                    floatArrayOf(0f, 0.55f, 1f), Shader.TileMode.CLAMP
                )
                canvas.drawCircle(cx, cy, r, paint)
                paint.shader = null
                paint.style = Paint.Style.STROKE
                paint.color = 0xFFF7E9CC.toInt()
                paint.strokeWidth = r * 0.10f
                // The seam oval is 0.9r wide and slightly taller than the ball; starting at -80°
                // and sweeping 160° clockwise draws its right-hand side.
                val seam = RectF(cx - r * 0.45f, cy - r * 1.02f, cx + r * 0.45f, cy + r * 1.02f)
                canvas.drawArc(seam, -80f, 160f, false, paint)
                paint.strokeWidth = r * 0.06f
                paint.pathEffect = detail as DashPathEffect
                val seamOffset = r * 0.16f
                canvas.drawArc(
                    RectF(
                        seam.left - seamOffset,
                        seam.top,
                        seam.right - seamOffset,
                        seam.bottom
                    ), -75f, 150f, false, paint
                )
                canvas.drawArc(
                    RectF(
                        seam.left + seamOffset,
                        seam.top,
                        seam.right + seamOffset,
                        seam.bottom
                    ), -75f, 150f, false, paint
                )
            }
        }
    }
}
