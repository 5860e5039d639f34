/*
 * Robolectric tests that drive the overlay service through its start intents and the pal's touch
 * menu, then check the windows it adds, the settings it writes, the notifications it posts and the
 * services or activities it starts. Most tests first change settings through app.appSettings and
 * then call start(). start() creates the service, sends one start command and lets the main looper
 * run. Time moves only through advance(), which runs the main looper's due tasks. Menu tests hold
 * a touch with openMenu() and then pick items by their text with tap(). tap() finds items by
 * walking the menu panel's view tree with all().
 */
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
import app.model.AppFilter
import app.model.BreakType
import app.model.SocialMode
import app.model.Trigger
import app.reminder.CareAlarms
import app.reminder.CareNotifications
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OverlayServiceTest {
    /**
     * The application context is typed as PalsApp, so the tests can reach appSettings and
     * timerStore directly.
     */
    private val app: PalsApp = ApplicationProvider.getApplicationContext()

    /**
     * Lists every view the service has added to the window manager; tests check a window with "in
     * views()" and search the list for TextViews to read bubble text.
     */
    private fun views(): List<View> =
        (shadowOf(app.getSystemService(WindowManager::class.java)) as ShadowWindowManagerImpl).views

    /**
     * Runs the main looper for the given span of its clock, firing any posted work that falls due;
     * nothing scheduled on the main looper runs without it.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Flags 0 and start id 1 stand for the first command. The 100 ms advance lets the service's
     * posted setup run, so palView is attached before the test asserts.
     */
    private fun start(intent: Intent) =
        Robolectric.buildService(OverlayService::class.java, intent).create().startCommand(0, 1).also { advance(100) }

    @Test fun startedByItsIntentThePalIsOnScreenAndSayMakesItSpeak() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, talk = true) }
        val service = start(Intent()).get()
        assertTrue(OverlayService.isRunningFlow.value)
        assertTrue(service.palView in views())
        // The greeting bubble passes first; then SAY puts the line in the bubble.
        advance(10_000)
        // The second command, with start id 2, is sent straight to the same service instance, and
        // its line goes into the bubble once the looper runs.
        service.onStartCommand(Intent("com.example.screenpals.SAY").putExtra("line", "Drink some water!"), 0, 2)
        advance(100)
        assertTrue(views().any { it is TextView && it.text == "Drink some water!" })
    }

    @Test fun stopEndsIt() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true) }
        val controller = start(Intent())
        // Robolectric only records the stop request, so the test checks which service it named and
        // destroys the controller itself before it asserts that the flag is cleared and no window
        // remains.
        OverlayHelper.stopOverlay(app)
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(app.appSettings.settings.palOut)
        controller.destroy()
        assertFalse(OverlayService.isRunningFlow.value)
        assertTrue(views().isEmpty())
    }

    /**
     * Flattens a view tree with children listed before their parent; a view that is not a
     * ViewGroup gives just itself.
     */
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
        // Sends a DOWN 10 px inside the pal's window origin and never sends an UP, so the finger
        // stays held.
        service.palView!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, service.palLp.x + 10f, service.palLp.y + 10f, 0))
        // 600 ms of looper time passes while the finger is held, long enough for the long press to
        // open the menu.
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
        // A five-minute timer must span 5 × 60,000 = 300,000 ms from startedAt to endsAt.
        assertEquals(5 * 60_000.0, (timer.endsAt - timer.startedAt).toDouble(), 0.0)
        // The timer runs on the wall clock, which Robolectric leaves alone here: its end is moved
        // to now, as if the five minutes had passed.
        app.timerStore.save(TimerState(System.currentTimeMillis(), timer.startedAt, timer.minutes))
        advance(100)
        // Once the looper sees that the timer has ended, the session's state switches to the ALARM
        // trigger.
        assertEquals(Trigger.ALARM, service.session!!.state.kind)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // "android.title" is the key under which a notification's extras hold its title.
        assertTrue(posted.any { it.extras.getString("android.title") == "⏰ Time's up!" })
    }

    @Test fun careIntentShowsThePromptAndItsAnswerThanks() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, talk = true) }
        val service = start(Intent()).get()
        // The care command asks for a WATER prompt for alarm 0; the prompt is the service's
        // interactiveView.
        service.onStartCommand(Intent("com.example.screenpals.CARE").putExtra("kind", "WATER").putExtra("alarm", 0), 0, 2)
        advance(100)
        val prompt = service.interactiveView!!
        assertTrue(prompt in views())
        all(prompt).first { it is TextView && it.text == "I drank water" }.performClick()
        advance(100)
        // Answering removes the prompt window, and a thank-you bubble takes its place.
        assertFalse(prompt in views())
        assertTrue(views().any { it is TextView && it.text == "Yay! Well done \ud83d\udca7" })
    }

    @Test fun restAfterMinutesInARowOnASocialAppThePalAsksForAnEyeRest() {
        // restAfter is 10 minutes, but the rest check starts switched off.
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, restOn = false, restAfter = 10) }
        inFront("com.instagram.android")
        val service = start(Intent()).get()
        // Switched off, it never asks; switched on, the minutes count from then.
        advance(11 * 60_000L)
        assertEquals(null, service.interactiveView)
        app.appSettings.updateSettings { (it as PalPrefs).copy(restOn = true) }
        // The minutes count from the moment restOn is switched on. After 9 minutes there is still
        // no prompt; 61 s more brings it to 10 min 1 s, past the limit, so the prompt appears.
        advance(9 * 60_000L)
        assertEquals(null, service.interactiveView)
        advance(61_000)
        assertTrue(all(service.interactiveView!!).any { it is TextView && it.text.startsWith("Rest your eyes") })
    }

    @Test fun quietFromTheMenuHoldsRemindersBackTillItEndsAndAnimateAndScreenTimeAct() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, talk = true) }
        val service = start(Intent()).get()
        openMenu(service)
        tap(service, "Quiet")
        tap(service, "15")
        // dndUntil is read off the real wall clock, so the test allows anywhere from 14 to 15
        // minutes instead of exactly 15 × 60,000 ms.
        assertTrue(app.appSettings.settings.dndUntil - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)
        advance(5000)
        // After 5 s the quiet time has taken effect: the session's talk setting is off and the pal
        // is hidden.
        assertFalse(service.session!!.settings.talk)
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
        val notes = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun remind() {
            // Fires the WATER reminder's pending intent directly for alarm 0, as the alarm would.
            CareAlarms.reminderPendingIntent(app, BreakType.WATER, snooze = false, at = 0).send()
            advance(100)
        }
        remind()
        // While the quiet time lasts, the reminder posts nothing under its notification id.
        assertEquals(null, notes.getNotification(CareNotifications.notificationId(BreakType.WATER, 0)))
        // The quarter hour has passed (the wall clock, which the quiet time reads, can't be moved here).
        app.appSettings.updateSettings { (it as PalPrefs).copy(dndUntil = System.currentTimeMillis() - 1) }
        remind()
        assertNotNull(notes.getNotification(CareNotifications.notificationId(BreakType.WATER, 0)))
        openMenu(service)
        tap(service, "Animate")
        tap(service, "Dance")
        // The pal's contentDescription names its current animation or mood; the mood test reads
        // "sad" from it too.
        assertEquals("dance", service.palView!!.contentDescription)
        openMenu(service)
        tap(service, "Screen time")
        // Screen time opens an activity with the route extra "screentime".
        assertEquals("screentime", shadowOf(app).nextStartedActivity.getStringExtra("route"))
    }

    @Test fun overTheReelsGoalWhileScrollingThePalSaysItsMoodLine() {
        // Seeds the phone's usage data; the 65 minutes of reels in the expected line come from
        // that data.
        SeededPhone.seed(app)
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, talk = true, reelGoal = 30) }
        inFront("com.instagram.android")
        val service = start(Intent()).get()
        // The mood poll runs once a minute, reading today's use off the main thread.
        advance(61_000)
        // The usage read runs off the main thread, so the test polls up to 50 times. Each round
        // sleeps 100 ms and runs the looper, about 5 s at most, until a line about reels appears.
        repeat(50) { if (views().none { it is TextView && it.text.contains("reels") }) { Thread.sleep(100); advance(100) } }
        assertTrue(views().any { it is TextView && it.text == "65 min of reels. Goal was 30. I'm worn out \ud83d\ude22" })
        assertEquals("sad", service.palView!!.contentDescription)
    }

    private fun inFront(pkg: String) {
        // Grants usage access and records a move-to-foreground event for the package at the
        // current wall-clock time; the service reads the app in front from such events.
        SeededPhone.setUsageAccess(app, true)
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
    }

    @Test fun wherePalShowsFollowsTheAppInFrontItsSizeAndSeeThrough() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, appsPicked = true, inSocial = SocialMode.TINY,
            appVisibility = 50, appsOff = setOf("com.google.android.youtube")) }
        // The phone's home screen, a launcher.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.launcher3" } })
        inFront("com.instagram.android")
        val service = start(Intent()).get()
        // Each app switch is followed by 1100 ms of looper time, so the service has time to notice
        // the new app in front.
        advance(1100)
        assertEquals(View.VISIBLE, service.palView!!.visibility)
        assertEquals(service.dpToPx(72) to 0.5f, service.palLp.width to service.palLp.alpha)
        // A social app switched off, and a plain app with "Apps I pick": out of sight.
        inFront("com.google.android.youtube")
        advance(1100)
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
        inFront("com.android.chrome")
        advance(1100)
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
        // "All apps" takes it in, at its usual size.
        app.appSettings.updateSettings { (it as PalPrefs).copy(appsPicked = false) }
        advance(1100)
        assertEquals(View.VISIBLE, service.palView!!.visibility)
        assertEquals(service.dpToPx(app.appSettings.settings.sizeDp), service.palLp.width)
        // On the home screen its full self, unless "Home screen & app list" is off.
        inFront("com.android.launcher3")
        advance(1100)
        assertEquals(View.VISIBLE to 1f, service.palView!!.visibility to service.palLp.alpha)
        app.appSettings.updateSettings { (it as PalPrefs).copy(onHome = false) }
        // A settings change takes effect within 100 ms, without waiting for the next foreground
        // check.
        advance(100)
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
    }

    @Test fun withNoneInsideAppsACarePromptStillShowsThePal() {
        // HIDE keeps the pal out of sight inside apps.
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, inApps = AppFilter.HIDE) }
        inFront("com.android.chrome")
        val service = start(Intent()).get()
        advance(1100)
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
        // A care command with no alarm extra still makes the pal visible, even though the app in
        // front would hide it.
        service.onStartCommand(Intent("com.example.screenpals.CARE").putExtra("kind", "WATER"), 0, 2)
        advance(100)
        assertEquals(View.VISIBLE, service.palView!!.visibility)
    }

    @Test fun theHideButtonAndTheTileHideThePalForTheScreenshotSeconds() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, shotHide = true, shotSeconds = 5) }
        val service = start(Intent()).get()
        openMenu(service)
        tap(service, "Hide")
        // Hide keeps the pal out of sight for shotSeconds, 5 s here; 5,100 ms is just past that,
        // so the pal shows again.
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
        advance(5100)
        assertEquals(View.VISIBLE, service.palView!!.visibility)
        Robolectric.buildService(QuickHideTile::class.java).create().get().onClick()
        // The tile's click only records a service start under Robolectric, so the test hands that
        // recorded intent to the running service itself.
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        advance(100)
        assertEquals(View.INVISIBLE, service.palView!!.visibility)
        assertTrue(OverlayService.isRunningFlow.value)
    }

    @Test fun afterARestartThePalComesBackOnlyWithComeBackOn() {
        // Overlay permission is granted so that the boot handling may start the service. The
        // finally block takes it back so other tests start without it.
        ShadowSettings.setCanDrawOverlays(true)
        try {
            for (on in listOf(false, true)) {
                app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, startOnBoot = on) }
                app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
                advance(100)
                // With startOnBoot off, no OverlayService start is recorded: nextStartedService is
                // null or names another class, and the comparison gives false.
                assertEquals(on, shadowOf(app).nextStartedService?.component?.className == OverlayService::class.java.name)
            }
        } finally {
            ShadowSettings.setCanDrawOverlays(false)
        }
    }

    @Test fun aDraggedPalKeepsItsSpotAndFootballFromTheMenuStartsTheGameWhoseBallAFlingMoves() {
        app.appSettings.updateSettings { (it as PalPrefs).copy(palOut = true, ballGame = "football") }
        val service = start(Intent()).get()
        val pal = service.palView!!
        val (x, y) = service.palLp.x + 10f to service.palLp.y + 10f
        val t = SystemClock.uptimeMillis()
        // The touch goes down 10 px inside the pal and moves 100 px up and left in both axes
        // before the UP, which counts as a drag, not a tap.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -100f, MotionEvent.ACTION_UP to -100f)
            .forEach { (action, d) -> pal.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + d, y + d, 0)) }
        advance(100)
        // The saved spot is stored as two comma-separated fractions. x is posX / freeWidth. y is
        // (posY − top) / (freeHeight − top), measured within the area below stage.top. Both must
        // match to within 0.001.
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
        // After 500 ms the ball must sit more than 60 px left of where it started, further than
        // the drag alone moved it.
        assertTrue(lp.x < x0 - 60)
    }
}
