package app.ui2

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.model.BreakType
import app.pal.CareLog
import app.pal.PalPrefs
import app.model.StreakState
import app.services.AppServices
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowUsageStatsManager
import java.io.File
import java.time.LocalDate

/**
 * Jobs: the Wellbeing tab, the day's log, the week report with its PDF and the Screen time screen,
 * computed from the shadowed usage-stats and step services (SeededPhone: Instagram 25/50/20 min,
 * YouTube 40/35/10, Chrome 50/70/40 today, yesterday and the day before); then the weekly report
 * job's and the streak's rules over those days.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfDocument::class])
class WellbeingScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<PalsApp>()

    @Test fun wellbeingShowsTodaysReelsAppsAndStepsAndWaterLogsAndUndoes() {
        val steps = SeededPhone.seed(context)
        AppServices.from(context).streakTracker.saveStreak(StreakState(3, 5, LocalDate.now().minusDays(1).toString()))
        open("wellbeing")
        steps()
        settle()
        // Reels are Instagram and YouTube (25 + 40); the phone adds Chrome (50).
        see("65 of 30 min")
        see("1 h 55 min")
        see("3,250 steps today")
        tap("+ 1 glass")
        tap("+ 1 glass")
        see("2 of 8 glasses")
        tap("Undo")
        see("1 of 8 glasses")
        // A new goal counts at once and starts the streak again.
        see("3-day streak")
        tap("90 min")
        see("65 of 1 h 30 min")
        compose.onAllNodesWithText("day streak", substring = true, useUnmergedTree = true).assertCountEquals(0)
    }

    @Test fun todaysLogListsTheLoggedItemsAndTodaysReels() {
        SeededPhone.seed(context)
        val log = AppServices.from(context).careLog
        CareLog.recordEntry(log, BreakType.WATER)
        CareLog.recordEntry(log, BreakType.WATER)
        CareLog.recordEntry(log, BreakType.LUNCH)
        open("today")
        assertEquals(2, compose.onAllNodesWithText("💧 A glass of water", useUnmergedTree = true).fetchSemanticsNodes().size)
        see("🍛 Lunch")
        see("65 min")
        see("goal 30 min")
    }

    @Test fun weekReportAveragesTheDaysSharesThemAndMakesThePdf() {
        SeededPhone.seed(context)
        open("week")
        // 115 + 155 + 70 minutes over seven days; reels within 30 on two days ago (30) and the four empty days.
        see("About 48 min a day on your phone")
        see("under your reel goal on 5 days")
        tap("Share my week")
        val share = shadowOf(context).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("📱 48 min a day on my phone"))
        tap("PDF report")
        val pdf = File(context.cacheDir, "share/ScreenPals-my-report-${LocalDate.now()}.pdf")
        // The PDF is made on an IO thread; the chooser opens back on the main thread.
        var sent: Intent? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            sent = shadowOf(context).nextStartedActivity ?: run { Thread.sleep(50); null }
            if (sent != null) break
        }
        assertEquals(Intent.ACTION_SEND, sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        assertTrue(pdf.readText(Charsets.ISO_8859_1).let { it.startsWith("%PDF") && "/Count 1" in it })
    }

    @Test fun screenTimeAsksForUsageAccessThenListsTodaysApps() {
        SeededPhone.seed(context, usageAccess = false)
        val scenario = open("screentime")
        tap("Allow usage access")
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(context).nextStartedActivity.action)
        // The user allows it and comes back.
        SeededPhone.setUsageAccess(context, true)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        settle()
        see("1 h 55 min")
        see("YouTube")
        see("40 min")
        see("25 min")
    }

    @Test fun weekReportKeepsFinishedDaysLeavesOutLaunchersAndFallsBackWithoutAccess() {
        SeededPhone.seed(context)
        val start = LocalDate.now().minusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        shadowOf(context.getSystemService(android.app.usage.UsageStatsManager::class.java)).addUsageStats(
            android.app.usage.UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.android.launcher3").setFirstTimeStamp(start).setLastTimeStamp(start + 3_600_000)
                .setTotalTimeInForeground(300 * 60_000L).build())
        val app = AppServices.from(context)
        val week = runBlocking { PalsScreens.loadWeekReport(context, app) }
        assertEquals(listOf(0, 0, 0, 0, 70, 155, 115), week.days.map { it.phoneMin })
        assertEquals(listOf(0, 0, 0, 0, 30, 85, 65), week.days.map { it.reelMin })
        // Without access the finished days come from week_log.json; today has no minutes.
        SeededPhone.setUsageAccess(context, false)
        val later = runBlocking { PalsScreens.loadWeekReport(context, app) }
        assertEquals(listOf(0, 0, 0, 0, 70, 155, null), later.days.map { it.phoneMin })
        assertEquals(85, later.days[5].reelMin)
    }

    @Test fun streakCountsKeptDaysUpToYesterdayAgainstTheGoal() {
        SeededPhone.seed(context)
        val app = AppServices.from(context)
        val today = LocalDate.now()
        // Last checked four days ago: three days ago (no reels) and two days ago (30, the goal) are
        // kept; yesterday's 85 minutes break the streak, which keeps its best.
        app.streakTracker.saveStreak(StreakState(2, 2, today.minusDays(4).toString(), emptyList()))
        assertEquals(listOf(today.minusDays(3), today.minusDays(2)), app.streakTracker.syncKeptDays())
        assertEquals(StreakState(0, 4, today.minusDays(1).toString(), listOf(today.minusDays(3).toString(), today.minusDays(2).toString())),
            app.streakTracker.streakFlow.value)
        // With a 90-minute goal the same days are all kept and the streak is celebrated.
        app.appSettings.updateSettings { (it as PalPrefs).copy(reelGoal = 90) }
        app.streakTracker.saveStreak(StreakState(2, 2, today.minusDays(4).toString(), emptyList()))
        assertEquals(3, app.streakTracker.syncKeptDays().size)
        assertEquals(5, app.streakTracker.streakFlow.value.current)
        assertEquals(5, app.streakTracker.celebrateFlow.value)
    }

    private fun open(route: String): ActivityScenario<MainActivity> {
        AppServices.from(context).appSettings.updateSettings { (it as PalPrefs).copy(onboarded = true) }
        // The clock moves only in settle(), as in MainActivityTest.
        compose.mainClock.autoAdvance = false
        val scenario = ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, MainActivity::class.java)).putExtra("route", route))
        settle()
        return scenario
    }

    private fun settle() {
        Snapshot.sendApplyNotifications()
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
    }

    // Waits for [t]: the screens read usage and the week on an IO thread.
    private fun see(t: String) {
        repeat(40) {
            if (compose.onAllNodesWithText(t, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(50)
            settle()
        }
        compose.onNodeWithText(t, substring = true, useUnmergedTree = true).assertExists()
    }

    // Scrolled into view first (the scroll settles only with the clock running), then tapped.
    private fun tap(t: String) {
        val node = compose.onAllNodesWithText(t, substring = true, useUnmergedTree = true).onLast()
        compose.mainClock.autoAdvance = true
        try { node.performScrollTo() } finally { compose.mainClock.autoAdvance = false }
        node.performClick()
        settle()
    }
}
