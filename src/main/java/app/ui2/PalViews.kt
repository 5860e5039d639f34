/*
 * Holds the pal colour list and two composable routines. showPal takes the last review threshold
 * not above interval, loads its badge into a state on the IO dispatcher, and passes
 * PalCelebrationContent and onDone to m9.x_2.a with a full-width dialog setting. showConfetti
 * builds 90 seeded pieces once. Unless reduced motion is on, it counts elapsed frame time into a
 * state, and it draws every piece from that time. Both end by storing, in the scope from
 * composer.t(), a lambda that calls them again with the same arguments.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import app.aijob.PalsSuspendLambda
import app.model.ReviewIntervals
import app.pal.Keyed
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PalViews {

    /**
     * These are six colour values, each drawn through Color(value.toInt()); confetti colour
     * indexes run 0 to 5 into this list.
     */
    @JvmField
    val palColors: List<Long> = listOf(
        4281902360L,
        4279732688L,
        4287519991L,
        4294951450L,
        4293937758L,
        4294085138L,
    )

    @JvmStatic
    fun showPal(
        interval: Int,
        palName: String,
        details: Keyed?,
        onDone: () -> Unit,
        composer: r0.o_2,
        changed: Int,
    ) {
        composer.V(-889986020)
        // Each argument adds its own bit on top of the caller's changed: interval 4 or 2, palName
        // 32 or 16, details 256 or 128, onDone 2048 or 1024.
        val dirty = (if (composer.d(interval)) 4 else 2) or changed or
            (if (composer.f(palName)) 32 else 16) or
            (if (composer.f(details)) 256 else 128) or
            (if (composer.h(onDone)) 2048 else 1024)
        // 0x493 keeps bit 0 and the four lower bits. Only 1170 (every argument at its lower bit,
        // bit 0 clear), with composer.A() true, skips drawing.
        if ((dirty and 0x493) != 1170 || !composer.A()) {
            val context = composer.k(LocalContext) as Context
            // Highest interval threshold already reached, if any.
            @Suppress("UNCHECKED_CAST")
            val reached: Int? = (ReviewIntervals.intervals as List<Int>).lastOrNull { it <= interval }
            val keysChanged = composer.f(reached) or composer.h(context)
            var producer = composer.J()
            if (keysChanged || producer === r0.l_2.a) {
                // Rebuilt when reached or context changes, so reaching a new threshold starts a
                // fresh producer.
                // The badge of the reached threshold, loaded off the main thread; none below the
                // first threshold.
                val loadBadge: suspend ProduceStateScope<ImageBitmap?>.() -> Unit = {
                    value = if (reached == null) null else withContext(
                        Dispatchers.IO,
                        PalsSuspendLambda(reached, context) as suspend CoroutineScope.() -> ImageBitmap?,
                    )
                }
                producer = loadBadge
                composer.d0(producer)
            }
            @Suppress("UNCHECKED_CAST")
            val state = r0.d_2.N(reached, producer as (Any?, Any?) -> Any?, composer, 6) as State<ImageBitmap?>
            m9.x_2.a(
                onDone,
                DialogProperties(usePlatformDefaultWidth = false),
                z0.f_2.b(-1940030171, PalCelebrationContent(interval, palName, reached, details, onDone, state), composer),
                composer,
                ((dirty shr 9) and 0xe) or 0x1b0,
                0,
            )
        } else {
            composer.O()
        }
        val scope = composer.t()
        if (scope != null) {
            // This calls showPal again with the same arguments and with changed plus bit 0, passed
            // through r0.d_2.Y.
            scope.d = { c: Any?, _: Any? -> showPal(interval, palName, details, onDone, c as r0.o_2, r0.d_2.Y(changed or 1)) }
        }
    }

    @JvmStatic
    fun showConfetti(modifier: d1.q_2, composer: r0.o_2, changed: Int) {
        composer.V(663124037)
        val dirty = if ((changed and 6) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 3) == 2 && composer.A()) {
            composer.O()
        } else {
            val reducedMotion = composer.k(ReducedMotionUtils.LocalReducedMotion) as Boolean
            var remembered = composer.J()
            val emptyMarker = r0.l_2.a
            if (remembered === emptyMarker) {
                // Fixed seed so the pieces keep the same layout on every show.
                val random = Random(7)
                val drops = ArrayList<FloatArray>(90)
                for (n in 0 until 90) {
                    // Each piece holds an x and y fraction from 0 to 1, a speed from 0.12 to 0.32,
                    // a start angle from 0 to 360, a spin from -200 to 200, and a colour index
                    // from 0 to 5 stored as a float.
                    drops.add(
                        floatArrayOf(
                            random.nextFloat(),
                            random.nextFloat(),
                            random.nextFloat() * 0.2f + 0.12f,
                            random.nextFloat() * 360.0f,
                            (random.nextFloat() - 0.5f) * 400.0f,
                            random.nextInt(palColors.size).toFloat(),
                        )
                    )
                }
                composer.d0(drops)
                remembered = drops
            }
            val drops = remembered as List<*>
            var frameValue = composer.J()
            if (frameValue === emptyMarker) {
                frameValue = r0.d_2.J(0L)
                composer.d0(frameValue)
            }
            val frameTime = frameValue as r0.x0_2
            // With reduced motion on, no frame loop starts, so nothing in this method moves
            // frameTime off its initial 0.
            if (!reducedMotion) {
                composer.T(1607054437)
                var frameLoop = composer.J()
                if (frameLoop === emptyMarker) {
                    // Counts the milliseconds since the first frame into frameTime, once a frame,
                    // until the effect leaves the composition.
                    val loop: suspend CoroutineScope.() -> Unit = {
                        val start = withFrameMillis { it }
                        @Suppress("UNCHECKED_CAST")
                        val onFrame = ElapsedTimeCallback(start, frameTime) as (Long) -> Any?
                        while (true) withFrameMillis(onFrame)
                    }
                    frameLoop = loop
                    composer.d0(frameLoop)
                }
                @Suppress("UNCHECKED_CAST")
                val effect = frameLoop as (Any?, Any?) -> Any?
                r0.d_2.g(Unit, composer, effect)
            } else {
                // The reduced-motion path opens a group under another key, so the p(false) below
                // always has a match.
                composer.T(-1731972867)
            }
            composer.p(false)
            val dropsChanged = composer.h(drops)
            var draw = composer.J()
            if (dropsChanged || draw === emptyMarker) {
                // Each piece falls from (x, y) at its speed in heights per second, wrapping to the
                // top, and turns at its spin in degrees per second.
                draw = { scope: DrawScope ->
                    val seconds = frameTime.g() / 1000f
                    val w = 8f * scope.density
                    for (drop in drops) {
                        val d = drop as FloatArray
                        val x = d[0] * scope.size.width
                        // For example, y 0.9 with speed 0.2 after 1 second gives (0.9 + 0.2) % 1 =
                        // 0.1, a tenth of the height down.
                        val y = ((d[1] + d[2] * seconds) % 1f) * scope.size.height
                        scope.rotate(d[3] + d[4] * seconds, Offset(x, y)) {
                            // The offset of half the width and a quarter of it centres the w by
                            // w/2 rect on (x, y), the point it turns around.
                            drawRect(Color(palColors[d[5].toInt()].toInt()), Offset(x - w / 2, y - w / 4), Size(w, w / 2))
                        }
                    }
                }
                composer.d0(draw)
            }
            @Suppress("UNCHECKED_CAST")
            e8.t1_2.e(modifier, draw as (Any?) -> Any?, composer, dirty and 0xe)
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = { c: Any?, _: Any? -> showConfetti(modifier, c as r0.o_2, r0.d_2.Y(changed or 1)) }
        }
    }
}
