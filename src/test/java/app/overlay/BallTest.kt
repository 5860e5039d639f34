/*
 * Checks the ball overlay under Robolectric. A fling made of synthetic touch events moves the ball
 * and gives it speed. The physics step then rolls the ball into the right wall, where it reports
 * one hard edge, stops at the margin and turns back. A football ball view must also draw the same
 * pixels twice.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import app.model.Stage
import app.reminder.EdgeType
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BallTest {
    @Test fun flungBallRollsAndBouncesOffTheRightWall() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val bounces = mutableListOf<Any?>()
        val ball = BounceController(
            context, context.getSystemService(WindowManager::class.java)!!,
            { size -> WindowManager.LayoutParams(size, size) }, { bounces += it },
        )
        ball.posX = 100f
        ball.posY = 500f
        val fling = FlingTouchListener(ball, Ref.ObjectRef<VelocityTracker?>(), Ref.FloatRef(), Ref.FloatRef(),
            Ref.FloatRef(), Ref.FloatRef(), Ref.BooleanRef())
        val view = View(context)
        val t0 = SystemClock.uptimeMillis()
        // Every event shares down time t0 and y 550, so only x and time change: 50 px every 20 ms.
        fun touch(action: Int, dt: Long, x: Float) =
            fling.onTouch(view, MotionEvent.obtain(t0, t0 + dt, action, x, 550f, 0))
        touch(MotionEvent.ACTION_DOWN, 0, 150f)
        touch(MotionEvent.ACTION_MOVE, 20, 200f)
        touch(MotionEvent.ACTION_MOVE, 40, 250f)
        touch(MotionEvent.ACTION_UP, 60, 300f)
        // The ball moved 100 px, the distance the finger covered from the down at 150 to the last
        // move at 250; the up at 300 added no drag.
        assertEquals(200f, ball.posX, 0.01f)
        // The finger moved at 50 px per 20 ms, or 2500 px/s.
        assertTrue(ball.velocityX > 1000f)

        val stage = Stage(1080, 1920, 100, 0, 0)
        var now = 1_000L
        ball.updatePhysics(16, now, 0f, 1800f, stage, 0.5f)
        assertTrue(ball.posX > 200f)
        // Steps 16 ms frames until the first bounce, giving up after 4 s.
        while (bounces.isEmpty() && now < 5_000) { now += 16; ball.updatePhysics(16, now, 0f, 1800f, stage, 0.5f) }
        assertEquals(listOf<Any?>(EdgeType.EDGE_HARD), bounces)
        // At the hit the ball is held at the stage width less its margin and now moves left.
        assertEquals((1080 - ball.marginPx).toFloat(), ball.posX, 0.01f)
        assertTrue(ball.velocityX < 0f)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun theFootballLooksTheSameOnEveryRedraw() {
        val ball = BallView(ApplicationProvider.getApplicationContext(), VARIANT_FOOTBALL)
        ball.layout(0, 0, 120, 120)
        // Two draws into separate bitmaps must match pixel for pixel, so nothing in the drawing
        // changes between redraws.
        val frames = List(2) { Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).also { ball.draw(Canvas(it)) } }
        assertTrue(frames[0].sameAs(frames[1]))
    }
}
