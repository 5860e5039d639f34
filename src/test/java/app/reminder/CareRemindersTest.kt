/*
 * Tests the care reminders (water, meals, the weekly report and eye rest) and the timer alarm
 * through CareAlarms and CareNotifications, using Robolectric's alarm and notification shadows.
 * The helpers find the latest scheduled alarm by its PendingIntent request code. They also send a
 * PendingIntent and drain the main looper so its receiver has run, and turn trigger times back
 * into local time. The request codes in use are 100 plus the kind's ordinal for a reminder, 200
 * plus the ordinal for a snooze, and 400 for the timer wake-up.
 */
package app.reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model.BreakType
import app.pal.PalPrefs
import app.pal.TimerState
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSettings
import java.time.Duration
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class CareRemindersTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: PalsApp = ApplicationProvider.getApplicationContext()
    /**
     * These are getters, so each use reads the shadow afresh.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Drains anything the app queued on the main looper at creation before a test changes
     * settings.
     */
    @Before fun start() = shadowOf(Looper.getMainLooper()).idle()

    private fun settings(change: (PalPrefs) -> PalPrefs) = app.appSettings.updateSettings { change(it as PalPrefs) }

    /**
     * Returns the most recently scheduled alarm with that request code, or null if there is none.
     */
    private fun alarm(code: Int): ShadowAlarmManager.ScheduledAlarm? =
        alarms.scheduledAlarms.lastOrNull { shadowOf(it.operation).requestCode == code }

    /**
     * Sends the intent, then idles the main looper so the receiver has finished before the
     * asserts. A null intent fails straight away.
     */
    private fun fire(pi: PendingIntent?) {
        pi!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun local(millis: Long) = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    /** The first whole minute after now that is a tick of the window from..to (minutes of the day). */
    private fun firstTick(from: Int, to: Int, every: Int): LocalDateTime {
        val now = LocalDateTime.now()
        var t = now.truncatedTo(ChronoUnit.MINUTES)
        while (true) {
            t = t.plusMinutes(1)
            val since = Math.floorMod(t.hour * 60 + t.minute - from, 1440)
            if (since < Math.floorMod(to - from, 1440) && since % every == 0) return t
        }
    }

    @Test fun waterWindowOpenSinceYesterdayIsScheduledAtItsNextTick() {
        // The window opened an hour after this time of day, yesterday, and runs past midnight.
        val now = LocalDateTime.now().let { it.hour * 60 + it.minute }
        // Example: at 600 (10:00), from is 660 and to is 630, giving a wrapped length of 1,410.
        // Now sits 1,380 minutes into that window, so the window is open and the alarm goes on its
        // next 45-minute step.
        val from = (now + 60) % 1440
        val to = (now + 30) % 1440
        settings { it.copy(waterOn = true, waterFrom = from, waterTo = to, waterEvery = 45) }
        CareAlarms.scheduleReminder(app, BreakType.WATER)
        assertEquals(firstTick(from, to, 45), local(alarm(100 + BreakType.WATER.ordinal)!!.triggerAtTime))
    }

    @Test fun waterReminderFiresAndItsButtonsLogSnoozeAndSkip() {
        // 0..1439 keeps the window open nearly all day, so the reminder can be scheduled at any
        // time the test runs.
        settings { it.copy(waterOn = true, waterFrom = 0, waterTo = 1439, waterEvery = 30) }
        CareAlarms.scheduleReminder(app, BreakType.WATER)
        fire(alarm(100)!!.operation)
        val shown = notifications.getNotification(CareNotifications.notificationId(BreakType.WATER, 0))
        assertEquals("care_sound", shown.channelId)
        // The action order matters below: 0 logs the drink, 1 snoozes and 2 skips.
        assertEquals(listOf("I drank water", "In 10 min", "Skip"), shown.actions.map { it.title.toString() })
        assertTrue(alarm(100)!!.triggerAtTime > System.currentTimeMillis()) // the next one is set

        fire(shown.actions[0].actionIntent)
        assertEquals(1, app.careLog.today().water.size)
        assertNull(notifications.getNotification(2000))
        fire(shown.actions[2].actionIntent)
        assertEquals(1, app.careLog.today().waterSkipped)
        fire(shown.actions[1].actionIntent)
        val snooze = alarm(200 + BreakType.WATER.ordinal)!!
        // The snooze is 10 minutes. Allowing down to 9 covers the time that passes between
        // scheduling it and this check.
        assertTrue(snooze.triggerAtTime - System.currentTimeMillis() in 9 * 60_000L..10 * 60_000L)
    }

    @Test fun mealsAndTheWeekAreScheduledAndTheWeekOpensItsReport() {
        settings { it.copy(lunchOn = true, lunchAt = 13 * 60 + 15, dinnerOn = false, weekOn = true) }
        CareAlarms.rescheduleAll(app)
        val lunch = local(alarm(100 + BreakType.LUNCH.ordinal)!!.triggerAtTime)
        // 13 * 60 + 15 = 795 minutes, which is 13:15. It must be the next such time, within a day.
        assertEquals(13 to 15, lunch.hour to lunch.minute)
        assertTrue(lunch.isAfter(LocalDateTime.now()) && lunch.isBefore(LocalDateTime.now().plusDays(1)))
        assertNull(alarm(100 + BreakType.DINNER.ordinal))
        val week = alarm(100 + BreakType.WEEK.ordinal)!!
        assertEquals(DayOfWeek.SUNDAY to 19, local(week.triggerAtTime).let { it.dayOfWeek to it.hour })

        fire(week.operation)
        val shown = notifications.getNotification(CareNotifications.notificationId(BreakType.WEEK, 0))
        // The weekly notification's first action must open MainActivity on the "week" route.
        fire(shown.actions[0].actionIntent)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("week", opened.getStringExtra("route"))
    }

    @Test fun eyeRestIsShownWithoutSkipAndLoggedWhenDone() {
        // at = 0 with snooze fires the eye-rest reminder straight away, without scheduling
        // anything.
        fire(CareAlarms.reminderPendingIntent(app, BreakType.REST, snooze = true, at = 0))
        val shown = notifications.getNotification(CareNotifications.notificationId(BreakType.REST, 0))
        // Eye rest has only two actions; unlike the other reminders, it has no Skip.
        assertEquals(listOf("Resting", "5 more min"), shown.actions.map { it.title.toString() })
        fire(shown.actions[0].actionIntent)
        assertEquals(1, app.careLog.today().rests.size)
    }

    @Test fun timerAlarmRingsAndPlusFiveMovesIt() {
        val endsAt = System.currentTimeMillis() + 60_000L
        app.timerStore.save(TimerState(endsAt, endsAt - 60_000L, 1))
        CareAlarms.scheduleWakeAt(app, endsAt)
        fire(alarm(400)!!.operation)
        val shown = notifications.getNotification(CareNotifications.notificationId(BreakType.ALARM, 0))
        assertNotNull(shown)
        assertEquals("alarm_v${app.appSettings.settings.vibration}", shown.channelId)

        fire(shown.actions[1].actionIntent) // +5 min
        val moved = app.timerStore.state.value.endsAt
        // The timer was due 1 minute ahead, yet the new end is about 5 minutes from now. So +5
        // counts from the press, not from the old end, which would give about 6 minutes.
        assertTrue(moved - System.currentTimeMillis() in 4 * 60_000L..5 * 60_000L)
        // The wake-up alarm must move to the same new end time.
        assertEquals(moved, alarm(400)!!.triggerAtTime)
        assertNull(notifications.getNotification(3000))
    }

    @Test fun waterWaitsForTomorrowsWindowOnceTodaysClosedAndAnEmptyWindowHasNone() {
        val now = LocalDateTime.now().let { it.hour * 60 + it.minute }
        // Example: at 600, the window runs 480..540 and closed an hour ago. With every = 60, only
        // 08:00 is a tick, so the next one is tomorrow at 08:00, 22 hours ahead.
        val from = (now + 1440 - 120) % 1440
        settings { it.copy(waterOn = true, waterFrom = from, waterTo = (now + 1440 - 60) % 1440, waterEvery = 60) }
        CareAlarms.scheduleReminder(app, BreakType.WATER)
        assertEquals(firstTick(from, (now + 1440 - 60) % 1440, 60), local(alarm(100)!!.triggerAtTime))
        // With waterTo equal to waterFrom, the window's length is 0, so no alarm may be set.
        settings { it.copy(waterTo = from) }
        CareAlarms.scheduleReminder(app, BreakType.WATER)
        assertNull(alarm(100))
    }

    @Test fun laterWaitsTenMinutesForAMealAnHourForTheWeekAndNotForAnEyeRest() {
        // Action 1 is "later" for every kind. An eye rest must leave no snooze alarm, and the
        // others must snooze for the given minutes, give or take one.
        for ((kind, minutes) in listOf(BreakType.DINNER to 10, BreakType.WEEK to 60, BreakType.REST to 0)) {
            CareNotifications.showReminder(app, kind)
            fire(notifications.getNotification(CareNotifications.notificationId(kind, 0)).actions[1].actionIntent)
            val snooze = alarm(200 + kind.ordinal)
            if (minutes == 0) assertNull(snooze)
            else assertTrue(snooze!!.triggerAtTime - System.currentTimeMillis() in (minutes - 1) * 60_000L..minutes * 60_000L)
        }
    }

    @Test fun switchingLunchOffOnTheCareScreenCancelsItsAlarm() {
        settings { it.copy(onboarded = true, lunchOn = true) }
        CareAlarms.rescheduleAll(app)
        assertNotNull(alarm(100 + BreakType.LUNCH.ordinal))
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("route", "settings:care"))
        compose.waitForIdle()
        // The meals' switches, in order: breakfast, lunch, dinner (the water switch is in a closed menu).
        compose.onAllNodes(isToggleable(), useUnmergedTree = true)[1].performScrollTo().performClick()
        // Sends the click's snapshot changes so the settings change reaches the alarms before the
        // check.
        Snapshot.sendApplyNotifications()
        compose.waitForIdle()
        assertNull(alarm(100 + BreakType.LUNCH.ordinal))
    }

    @Test fun bootRearmsTheRemindersAndClearsATimerThatEndedMeanwhile() {
        settings { it.copy(weekOn = true) }
        app.timerStore.save(TimerState(System.currentTimeMillis() - 1000, System.currentTimeMillis() - 61_000, 1))
        val am = app.getSystemService(AlarmManager::class.java)!!
        // Clears every alarm, as a restart would.
        alarms.scheduledAlarms.forEach { am.cancel(it.operation!!) } // alarms do not outlive a restart
        // setPackage makes the boot broadcast explicit to this app, so its receiver gets it.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(alarm(100 + BreakType.WEEK.ordinal))
        // The timer ended a second before boot, so it must be cleared rather than rearmed.
        assertFalse(app.timerStore.state.value.hasEndsAt())
    }

    @Test fun withTheOverlayAllowedThePalAsksFirstAndTheNotificationFollows() {
        // Overlay permission is a global shadow setting, so the finally block resets it for the
        // other tests.
        ShadowSettings.setCanDrawOverlays(true)
        try {
            fire(CareAlarms.reminderPendingIntent(app, BreakType.LUNCH, snooze = true, at = 0))
            // Right after the reminder fires, the notification is held back while the pal asks
            // first.
            assertNull(notifications.getNotification(CareNotifications.notificationId(BreakType.LUNCH, 0)))
            // After 3 s of looper time, the pal's CARE service request must have gone out for
            // LUNCH, and the notification must follow.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val asked = shadowOf(app).nextStartedService
            assertEquals("com.example.screenpals.CARE" to "LUNCH", asked.action to asked.getStringExtra("kind"))
            assertNotNull(notifications.getNotification(CareNotifications.notificationId(BreakType.LUNCH, 0)))
        } finally {
            ShadowSettings.setCanDrawOverlays(false)
        }
    }
}
