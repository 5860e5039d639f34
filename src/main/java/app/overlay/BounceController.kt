/*
 * Keeps one ball view floating in a WindowManager window and moves it with simple physics.
 * attachView builds the ball, a cricket ball when leftSide and a football otherwise. It gives the
 * ball a FlingTouchListener that gets this controller plus shared Ref holders for touch state,
 * then adds it at the current position. detachView removes the view and clears the view, params
 * and attached flag. updatePhysics advances position from velocity each frame, applies friction,
 * bounces off the stage and vertical limits, reports strong impacts through onBounce and spins the
 * view to match its travel.
 */
package app.overlay

import android.content.Context
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.model.Innings
import app.model.Stage
import app.reminder.EdgeType
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

class BounceController(
    val context: Context,
    val windowManager: WindowManager,
    val createLayoutParams: (Int) -> WindowManager.LayoutParams,
    val onBounce: (Any?) -> Unit
) {
    val density = context.resources.displayMetrics.density
    /**
     * 40 dp in pixels. It is the size passed to createLayoutParams and is subtracted from the
     * stage width for the right limit; half of it is the rolling radius.
     */
    val marginPx = (40f * density).roundToInt()
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var overlayView: View? = null
    var layoutParams: WindowManager.LayoutParams? = null

    var bounds = Innings(0, 0, 0, 0)
    var posX = Float.NaN
    var posY = 0f
    var velocityX = 0f
    var velocityY = 0f
    var attached = false

    var dragging = false
    var activePointerId = 0
    var touchStartX = 0f
    var touchOffsetY = 0f
    var lastFrameTime = 0L
    var lastBounceTime = 0L
    var downTime = 0L
    var lastMoveTime = 0L
    var lastTickTime = 0L
    var idleSince = 0L

    var visibleFlag = false
    var snapping = false
    var leftSide = false
    var flinging = false

    fun attachView() {
        if (overlayView != null) return
        val v = if (leftSide) BallView(context, VARIANT_CRICKET) else BallView(context, VARIANT_FOOTBALL)
        val touchState = Ref.ObjectRef<VelocityTracker?>()
        val downRawX = Ref.FloatRef()
        val downRawY = Ref.FloatRef()
        val localDownX = Ref.FloatRef()
        val localDownY = Ref.FloatRef()
        val moved = Ref.BooleanRef()
        v.setOnTouchListener(FlingTouchListener(this, touchState, downRawX, downRawY, localDownX, localDownY, moved))
        val lp = createLayoutParams.invoke(marginPx)
        lp.x = posX.roundToInt()
        lp.y = posY.roundToInt()
        try {
            windowManager.addView(v, lp)
            // The view and its params are kept only if addView succeeded.
            overlayView = v
            layoutParams = lp
        } catch (t: Throwable) {
            // The window manager refused the view; the ball stays detached.
        }
    }

    fun detachView() {
        val v = overlayView
        if (v != null) {
            try {
                windowManager.removeViewImmediate(v)
            } catch (t: Throwable) {
                // Ignored; the view is forgotten either way.
            }
        }
        overlayView = null
        layoutParams = null
        attached = false
    }

    fun updatePhysics(
        deltaMs: Long,
        now: Long,
        minY: Float,
        maxY: Float,
        stage: Stage,
        friction: Float
    ) {
        val dt = deltaMs / 1000.0f
        posX += velocityX * dt
        posY += velocityY * dt

        // Exponential decay keeps the slowdown independent of frame rate: friction 3 over 16 ms
        // multiplies velocity by exp(-0.048), about 0.953.
        val decay = exp(-friction * dt)
        velocityX *= decay
        velocityY *= decay
        if (hypot(velocityX, velocityY) < density * 12f) {
            velocityX = 0.0f
            velocityY = 0.0f
        }

        val maxX = (stage.width - marginPx).toFloat()
        var edgeHit = 0.0f
        // At a wall, position is clamped and velocity is turned away from the wall at 70%. edgeHit
        // keeps the impact speed from before that cut, taking the larger axis when both hit.
        if (posX < 0.0f) {
            edgeHit = abs(velocityX)
            velocityX = abs(velocityX) * 0.7f
            posX = 0.0f
        } else if (posX > maxX) {
            edgeHit = abs(velocityX)
            velocityX = -abs(velocityX) * 0.7f
            posX = maxX
        }
        if (posY < minY) {
            edgeHit = max(edgeHit, abs(velocityY))
            velocityY = abs(velocityY) * 0.7f
            posY = minY
        } else if (posY > maxY) {
            edgeHit = max(edgeHit, abs(velocityY))
            velocityY = -abs(velocityY) * 0.7f
            posY = maxY
        }
        // Only impacts above 150 dp/s fire, at most once per 90 ms, and those above 900 dp/s count
        // as hard. At density 2 these limits are 300 and 1800 px/s.
        if (edgeHit > density * 150f && now - lastBounceTime > 90L) {
            lastBounceTime = now
            onBounce.invoke(if (edgeHit > density * 900f) EdgeType.EDGE_HARD else EdgeType.EDGE_SOFT)
        }

        overlayView?.let { v ->
            val speed = hypot(velocityX, velocityY)
            // Distance this frame divided by the radius gives radians, and 57.3 turns that into
            // degrees: speed 400 px/s over 16 ms with radius 40 px gives 0.16 rad, about 9.2°.
            val degsPerFrame = speed * dt / (marginPx / 2f) * 57.3f
            v.rotation = (v.rotation + (if (velocityX < 0) -degsPerFrame else degsPerFrame)) % 360f
        }
    }

}
