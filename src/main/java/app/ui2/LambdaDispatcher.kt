/*
 * Packs many small lambdas into one function object: the caseId fixed at construction picks which
 * branch invoke runs, and each branch casts its single argument to the type it expects. The
 * branches cover PalPrefs updates through copy, drawing into a DrawScope, number-to-text
 * formatting, integer offsets, grid spans and an ImageView factory. No state is kept between
 * calls, so each result depends only on caseId and the argument, except the photo branch, which
 * reads the clock. An argument of the wrong type throws ClassCastException at the cast.
 */
package app.ui2

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.pal.PalPrefs
import app.pal.PartnerAssets
import app.tabs.Spot

class LambdaDispatcher : (Any?) -> Any? {
    /**
     * Never changes after construction, and any value without its own branch falls to the else
     * branch.
     */
    val caseId: Int

    constructor(caseId: Int) {
        this.caseId = caseId
    }

    override operator fun invoke(value: Any?): Any? {
        return when (caseId) {
            17 -> {
                // copy returns a new PalPrefs and leaves the argument unchanged, so the caller
                // must store the result.
                val app = value as PalPrefs
                app.copy(waterEvery = 45)
            }
            18 -> {
                val app = value as PalPrefs
                app.copy(waterOn = true)
            }
            14 -> {
                // Only the cast runs here, so a wrong type still throws, and the result is always
                // Unit.
                value as PartnerAssets
                Unit
            }
            19 -> {
                val app = value as PalPrefs
                app.copy(weekOn = true, weekSeenOn = null)
            }
            20 -> {
                val p = value as Spot
                p.route
            }
            13 -> {
                val d = value as DrawScope
                // Half the shorter side, so the circle fits inside the canvas. For example, a
                // 96×80 canvas gives a radius of 40, a gradient centre of (28,24) and a gradient
                // radius of 52.
                val radius = d.size.minDimension / 2
                val gradient = Brush.radialGradient(
                    colors = listOf(Color(0xFFFFE29A), HighlightColor, Color(0xFFC98A12)),
                    center = Offset(0.7f * radius, 0.6f * radius),
                    radius = 1.3f * radius
                )
                d.drawCircle(gradient, radius)
                // The ring sits at 82% of the radius with a stroke 8% of the radius wide, which is
                // 32.8 and 3.2 when the radius is 40.
                d.drawCircle(AccentColor.copy(alpha = 0.35f), radius * 0.82f, style = Stroke(width = radius * 0.08f))
                // paw print: one pad and four toes
                val pad = Offset(d.center.x, d.center.y + radius * 0.12f)
                // The pad oval is 0.72r wide and 0.56r tall, centred on pad.x. The pad is placed
                // relative to the canvas centre, so it stays in the middle of the coin.
                d.drawOval(
                    color = AccentColor,
                    topLeft = Offset(pad.x - radius * 0.36f, pad.y - 0.12f * radius),
                    size = Size(radius * 0.72f, 0.56f * radius)
                )
                // Toe offsets are in units of radius from the pad, and a negative dy places the
                // toe above it. On an 80×80 canvas (r=40) the pad is at (40,44.8), so the first
                // toe lands at (20,32.8).
                val toes = listOf(-0.5f to -0.3f, -0.2f to -0.62f, 0.2f to -0.62f, 0.5f to -0.3f)
                for ((dx, dy) in toes) {
                    d.drawCircle(AccentColor, radius * 0.14f, Offset(dx * radius + pad.x, dy * radius + pad.y))
                }
                Unit
            }
            12 -> {
                val d = value as DrawScope
                val colors = listOf(Color(0xFF6E3E48), Color(0xFF3B232A), Color(0xFF1B1114))
                // For example, a 100×200 canvas gives a centre of (50,84) and a radius of 144.
                val center = Offset(d.size.width / 2, d.size.height * 0.42f)
                val radius = d.size.maxDimension * 0.72f
                // Without a size, drawRect fills the whole DrawScope.
                d.drawRect(Brush.radialGradient(colors, center, radius))
                Unit
            }
            16 -> {
                val ru = value as Float
                // toInt truncates toward zero, so 3.9 becomes "3".
                ru.toInt().toString()
            }
            15 -> {
                val hrs = value as Float
                // One hour or more shows one decimal in the default locale, so 2.46 gives "2.5h".
                // Less than an hour becomes truncated minutes, so 0.51 gives "30m".
                if (hrs >= 1) "%.1fh".format(hrs) else "${(hrs * 60).toInt()}m"
            }
            11 -> {
                val w = value as Int
                // Integer division truncates, so 100 gives 33.
                w / 3
            }
            7 -> {
                val app = value as PalPrefs
                // The timestamp makes each request a distinct string, even when requests repeat.
                app.copy(wallScene = "photo:${System.currentTimeMillis()}")
            }
            6 -> {
                val title = value as String
                title
            }
            10 -> {
                val it = value as Context
                // A new ImageView is built on every call. FIT_CENTER scales the image to fit and
                // keeps its aspect ratio.
                ImageView(it).apply {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
            9 -> {
                // Division happens before negation, so 7 gives -3.
                val w = value as Int
                -w / 2
            }
            8 -> {
                val w = value as Int
                // Truncating division, so 7 gives 3.
                w / 2
            }
            1, 2, 3, 4, 5 -> {
                val scope = value as LazyGridItemSpanScope
                // Every case from 1 to 5 gives an item a span of the full line.
                GridItemSpan(scope.maxLineSpan)
            }
            0 -> {
                val w = value as Long
                w
            }
            else -> {
                // The contents are copied into a new observable list. The cast is unchecked, so a
                // non-List throws, but the element types are never checked.
                @Suppress("UNCHECKED_CAST")
                SnapshotStateList<Any?>().apply { addAll(value as List<Any?>) }
            }
        }
    }
}
