package app.ui2

import android.app.AlarmManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pal.BackendAddress
import app.pal.PalPrefs
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.wallpaper.PalWallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import app.reminder.rearmCareReminders
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ForecastServer
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Job: a settings section changes a value that the app then uses (the water interval moves its
 * alarm, Me shows the size, a picked city's weather shows); Me and the lock screen section open theirs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class SettingsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    // The weather service's stand-in; the app's weather setting points at it.
    private val forecast = ForecastServer.start().also {
        ApplicationProvider.getApplicationContext<PalsApp>().getSharedPreferences("weather", Context.MODE_PRIVATE).edit()
            .putString(BackendAddress.KEY_BASE_URL, it.baseUrl()).commit()
    }

    // An activity left open keeps its endless animations in the next test's compose rule.
    @After fun close() { scenarios.forEach { it.close() }; forecast.stop() }

    @Test fun waterIntervalMovesTheNextReminderAndTheTimeRowOpensItsClock() {
        val app = ApplicationProvider.getApplicationContext<PalsApp>()
        // A window that opened a minute ago, so the next tick is one interval after its start.
        val start = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).minusMinutes(1)
        val from = start.hour * 60 + start.minute
        app.appSettings.updateSettings {
            (it as PalPrefs).copy(onboarded = true, waterOn = true, waterEvery = 60, waterFrom = from, waterTo = (from + 600) % 1440)
        }
        // As at the app's start, the alarms follow the stored settings.
        app.rearmCareReminders()
        compose.mainClock.autoAdvance = false
        launch(Intent(Intent.ACTION_MAIN)
            .setComponent(ComponentName(app, MainActivity::class.java)).putExtra("route", "settings:care"))
        compose.settle()
        assertEquals(start.plusMinutes(60), waterAlarm(app))
        compose.tap("2h")
        assertEquals(120, app.appSettings.settings.waterEvery)
        assertEquals(start.plusMinutes(120), waterAlarm(app))
        // The From row opens a clock on the saved time; OK keeps it and closes the clock.
        compose.tap("From")
        compose.onNodeWithText("Water breaks from", useUnmergedTree = true).assertExists()
        compose.tap("OK")
        compose.onNodeWithText("Water breaks from", useUnmergedTree = true).assertDoesNotExist()
        assertEquals(from, app.appSettings.settings.waterFrom)
    }

    @Test fun palSizeSliderResizesThePalMeShowsAndMeOpensWhileYouUseApps() {
        val app = ApplicationProvider.getApplicationContext<PalsApp>()
        app.appSettings.updateSettings { (it as PalPrefs).copy(onboarded = true) }
        compose.mainClock.autoAdvance = false
        launch(Intent(Intent.ACTION_MAIN)
            .setComponent(ComponentName(app, MainActivity::class.java)).putExtra("route", "settings:pal"))
        compose.settle()
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).onFirst()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(200f) }
        compose.settle()
        assertEquals(200, app.appSettings.settings.sizeDp)
        compose.tap("Me")
        compose.onNodeWithText("Buddy · 200 dp", useUnmergedTree = true).assertExists()
        // Me's grid opens the other sections too: the see-through card of While you use apps lets taps through.
        compose.tap("While you use apps")
        compose.tap("Taps go through")
        compose.onAllNodes(isToggleable(), useUnmergedTree = true).onLast().performClick()
        compose.settle()
        assertTrue(app.appSettings.settings.tapThrough)
    }

    @Test fun lockScreenSectionPicksASceneAndOpensTheWallpaperPreview() {
        val app = ApplicationProvider.getApplicationContext<PalsApp>()
        scenarios += compose.open(app, "settings:lock")
        compose.tap("Sky")
        assertEquals("sky", app.appSettings.settings.wallScene)
        // Our wallpaper is not the current one, so the card offers the system's preview of it.
        compose.onNodeWithText("Put Buddy on my lock screen").performSemanticsAction(SemanticsActions.OnClick)
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.action)
        assertEquals(ComponentName(app, PalWallpaper::class.java), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java))
    }

    @Test fun pickedCityShowsItsWeatherAndChangeCityAsksAgain() {
        forecast.setReading(18.52, 73.86, "heavyrain", 18.0, 85.0)
        pickCity("Pun", "Pune")
        waitFor("🌧️ 18°C · heavy rain · 💧 85% humid")
        compose.onNodeWithText("Pune", useUnmergedTree = true).assertExists()
        // Change city: the emptied field again, so no city is listed.
        compose.tap("Change city")
        compose.onNodeWithText("City", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Pune", useUnmergedTree = true).assertDoesNotExist()
    }

    @Test fun aPlaceWithoutAReadingSaysTheWeatherCouldNotBeHad() {
        pickCity("Del", "Delhi")
        waitFor("Couldn't get the weather. Check the internet.")
    }

    private fun pickCity(typed: String, city: String) {
        scenarios += compose.open(ApplicationProvider.getApplicationContext(), "settings:weather")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(typed)
        compose.settle()
        compose.tap(city)
    }

    // The lookup runs off the main thread; its answer comes back through the main looper.
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        Thread.sleep(50)
        compose.settle()
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waterAlarm(app: PalsApp): LocalDateTime {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val water = alarms.last { shadowOf(it.operation).savedIntent.getStringExtra("kind") == "WATER" }
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(water.triggerAtTime), ZoneId.systemDefault())
    }

    private fun launch(intent: Intent) = ActivityScenario.launch<MainActivity>(intent).also { scenarios += it }
}
