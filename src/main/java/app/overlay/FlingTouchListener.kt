/*
 * Moves a floating view with the finger and writes the resulting position and release velocity
 * into BounceController. The Ref holders carry the velocity tracker, the finger-to-view offset,
 * the touch origin and the moved flag from the down event to the move and up events, so a gesture
 * depends on its ACTION_DOWN having reached this listener. What happens on release depends on
 * state.leftSide and on whether the finger went past touchSlop.
 */
package app.overlay

import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.random.Random

/** Drags and flings the overlay using raw screen coordinates. */
class FlingTouchListener(
    private val state: BounceController,
    private val velocityTracker: Ref.ObjectRef<VelocityTracker?>,
    private val downRawX: Ref.FloatRef,
    private val downRawY: Ref.FloatRef,
    private val startRawX: Ref.FloatRef,
    private val startRawY: Ref.FloatRef,
    private val moved: Ref.BooleanRef
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                state.attached = true
                state.flinging = false
                state.velocityX = 0f
                state.velocityY = 0f
                if (state.leftSide) {
                    state.snapping = true
                    state.visibleFlag = false
                    state.idleSince = 0L
                }
                velocityTracker.element = VelocityTracker.obtain().also { tracker ->
                    tracker.addMovement(event)
                }
                // Keeping the finger's offset from the view position stops the view from jumping
                // under the finger on the first move.
                downRawX.element = event.rawX - state.posX
                downRawY.element = event.rawY - state.posY
                startRawX.element = event.rawX
                startRawY.element = event.rawY
                moved.element = false
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker.element?.addMovement(event)
                val distance = hypot(event.rawX - startRawX.element, event.rawY - startRawY.element)
                // Once set, moved stays true for the rest of the gesture, even if the finger comes
                // back.
                if (distance > state.touchSlop) moved.element = true
                state.posX = event.rawX - downRawX.element
                state.posY = event.rawY - downRawY.element
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val density = state.density
                val maxFlyingSpeedPx = 2_600f * density
                velocityTracker.element?.let { tracker ->
                    tracker.addMovement(event)
                    // Velocities are in pixels per second and are capped at 2600 per density unit,
                    // for example ±7800 at density 3.
                    tracker.computeCurrentVelocity(1000)
                    state.velocityX = tracker.xVelocity.coerceIn(-maxFlyingSpeedPx, maxFlyingSpeedPx)
                    state.velocityY = tracker.yVelocity.coerceIn(-maxFlyingSpeedPx, maxFlyingSpeedPx)
                    tracker.recycle()
                }
                // The tracker is recycled once and then dropped, so an up event with no prior down
                // finds no tracker and leaves the velocity as it was.
                velocityTracker.element = null

                if (state.leftSide) {
                    if (!moved.element) {
                        val centerX = state.posX + state.marginPx / 2f
                        val centerY = state.posY + state.marginPx / 2f
                        val toTouchX = state.touchStartX - centerX
                        val toTouchY = state.touchOffsetY - centerY
                        // A tap sends the view toward (touchStartX, touchOffsetY) at 900 per
                        // density unit: a (30, 40) offset at density 2 gives velocity (1080,
                        // 1440). The floor of 1 avoids dividing by zero.
                        val distance = hypot(toTouchX.toDouble(), toTouchY.toDouble()).toFloat().coerceAtLeast(1f)
                        state.velocityX = (toTouchX / distance) * 900f * density
                        state.velocityY = (toTouchY / distance) * 900f * density
                    }
                    state.attached = false
                    // visibleFlag is set only when the release speed exceeds 250 per density unit.
                    state.visibleFlag = hypot(
                        state.velocityX.toDouble(),
                        state.velocityY.toDouble()
                    ).toFloat() > 250 * density
                } else {
                    if (!moved.element) {
                        // A tap on this side launches the view in a random direction at 260 per
                        // density unit.
                        val angle = Random.Default.nextDouble() * Math.PI * 2
                        state.velocityX = (cos(angle) * 260 * density).toFloat()
                        state.velocityY = (sin(angle) * 260 * density).toFloat()
                    }
                    state.attached = false
                    state.activePointerId = 0
                    state.flinging = true
                    state.downTime = SystemClock.uptimeMillis() + 250
                }
            }
        }
        return true
    }
}
