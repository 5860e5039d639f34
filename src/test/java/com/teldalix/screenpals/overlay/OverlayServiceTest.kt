package com.teldalix.screenpals.overlay

import android.content.Intent
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.overlay.pictures.OverlayHelper
import app.model.Trigger
import app.pal.PalPrefs
import app.pal.TimerState
import app.ui2.SeededPhone
import com.teldalix.screenpals.PalsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverlayServiceTest {
    private val app: PalsApp = ApplicationProvider.getApplicationContext()

    private fun views(): List<View> =
        (shadowOf(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun start(intent: Intent) =
        Robolectric.buildService(OverlayService::class.java, intent).create().startCommand(0, 1).also { advance(100) }

    @Test fun startedByItsIntentThePalIsOnScreenAndSayMakesItSpeak() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, talk = true) }
        val service = start(Intent()).get()
        assertTrue(OverlayService.isRunningFlow.value)
        assertTrue(service.palView in views())
        // The greeting bubble passes first; then SAY puts the line in the bubble.
        advance(10_000)
        service.onStartCommand(Intent("com.example.screenpals.SAY").putExtra("line", "Drink some water!"), 0, 2)
        advance(100)
        assertTrue(views().any { it is TextView && it.text == "Drink some water!" })
    }

    @Test fun stopEndsIt() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true) }
        val controller = start(Intent())
        OverlayHelper.stopOverlay(app)
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(app.appSettings.settings.palOut)
        controller.destroy()
        assertFalse(OverlayService.isRunningFlow.value)
        assertTrue(views().isEmpty())
    }

    private fun all(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } + view else listOf(view)

    /** Taps the menu item whose badge or caption reads [text]. */
    private fun tap(service: OverlayService, text: String) {
        (all(service.menuPanel!!).first { it is TextView && it.text == text }.parent as View).performClick()
        advance(100)
    }

    /** Holds a finger on the pal until its menu opens. */
    private fun openMenu(service: OverlayService) {
        val t = SystemClock.uptimeMillis()
        service.palView!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, service.palLp.x + 10f, service.palLp.y + 10f, 0))
        advance(600)
    }

    @Test fun longPressMenuStartsAFiveMinuteTimerThatEndsWithItsNotification() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true) }
        val service = start(Intent()).get()
        openMenu(service)
        tap(service, "Timer")
        tap(service, "5")
        val timer = app.timerStore.state.value
        assertEquals(5, timer.minutes)
        assertEquals(5 * 60_000.0, (timer.endsAt - timer.startedAt).toDouble(), 0.0)
        // The timer runs on the wall clock, which Robolectric leaves alone here: its end is moved
        // to now, as if the five minutes had passed.
        app.timerStore.save(TimerState(System.currentTimeMillis(), timer.startedAt, timer.minutes))
        advance(100)
        assertEquals(Trigger.ALARM, service.session!!.state.kind)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { it.extras.getString("android.title") == "⏰ Time's up!" })
    }

    @Test fun careIntentShowsThePromptAndItsAnswerThanks() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, talk = true) }
        val service = start(Intent()).get()
        service.onStartCommand(Intent("com.example.screenpals.CARE").putExtra("kind", "WATER").putExtra("alarm", 0), 0, 2)
        advance(100)
        val prompt = service.interactiveView!!
        assertTrue(prompt in views())
        all(prompt).first { it is TextView && it.text == "I drank water" }.performClick()
        advance(100)
        assertFalse(prompt in views())
        assertTrue(views().any { it is TextView && it.text == "Yay! Well done \ud83d\udca7" })
    }

    @Test fun restAfterMinutesInARowOnASocialAppThePalAsksForAnEyeRest() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, restOn = false, restAfter = 10) }
        SeededPhone.setUsageAccess(app, true)
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent("com.instagram.android", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
        val service = start(Intent()).get()
        // Switched off, it never asks; switched on, the minutes count from then.
        advance(11 * 60_000L)
        assertEquals(null, service.interactiveView)
        app.appSettings.updateSettings { (it as PalPrefs).copy(restOn = true) }
        advance(9 * 60_000L)
        assertEquals(null, service.interactiveView)
        advance(61_000)
        assertTrue(all(service.interactiveView!!).any { it is TextView && it.text.startsWith("Rest your eyes") })
    }

    @Test fun quietActivitiesScreenTimeAndBreakFromTheMenuEachAct() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, talk = true) }
        val service = start(Intent()).get()
        openMenu(service)
        tap(service, "Quiet")
        assertTrue(app.appSettings.settings.isDndActive)
        assertFalse(service.session!!.settings.talk)
        openMenu(service)
        tap(service, "Activities")
        tap(service, "Dance")
        assertEquals("dance", service.palView!!.contentDescription)
        openMenu(service)
        tap(service, "Screen time")
        assertEquals("screentime", shadowOf(app).nextStartedActivity.getStringExtra("route"))
        openMenu(service)
        tap(service, "Break")
        tap(service, "15")
        advance(5000)
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
    }

    @Test fun aDraggedPalKeepsItsSpotAndFootballFromTheMenuStartsTheGameWhoseBallAFlingMoves() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, ballGame = "football") }
        val service = start(Intent()).get()
        val pal = service.palView!!
        val (x, y) = service.palLp.x + 10f to service.palLp.y + 10f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -100f, MotionEvent.ACTION_UP to -100f)
            .forEach { (action, d) -> pal.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + d, y + d, 0)) }
        advance(100)
        val (fx, fy) = service.prefs.getString(service.config.positionKey, null)!!.split(",").map { it.toFloat() }
        assertEquals(service.session!!.posX / service.stage.freeWidth, fx, 0.001f)
        assertEquals((service.session!!.posY - service.stage.top) / (service.stage.freeHeight - service.stage.top), fy, 0.001f)
        openMenu(service)
        tap(service, "Football")
        advance(1000)
        val ball = views().first { it is app.overlay.BallView }
        val lp = ball.layoutParams as WindowManager.LayoutParams
        val (x0, t0) = lp.x to SystemClock.uptimeMillis()
        // Swept 20 px left every 50 ms and let go: it rolls on past where the finger left it (x0 - 20).
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
            .forEachIndexed { i, action -> ball.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 50L, action, x0 + 10f - i * 20f, lp.y + 10f, 0)) }
        advance(500)
        assertTrue(lp.x < x0 - 60)
    }
}
