/*
 * Launches MainActivity at a route passed in the "route" extra, with onboarding already marked
 * done, and drives Me's pages through the semantics tree while the main clock advances only when
 * the test lets it. Every scenario is recorded and closed after each test, and outcomes are
 * checked both on screen and in app.appSettings or app.palGroups. The apps test first registers
 * two launcher activities with the package manager shadow.
 */
package app.ui2

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.pal.PalPrefs
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs of Me's pages: my messages, the help center's search, the apps the pal may visit, renaming. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class InfoPagesTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Filled by launch(), so close() reaches every activity a test opened.
     */
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    // An activity left open keeps its endless animations in the next test's compose rule.
    @After fun close() = scenarios.forEach { it.close() }
    private val app = ApplicationProvider.getApplicationContext<PalsApp>()

    @Test fun messagesAddsTypedLinesAndRefusesAnEmptyOne() {
        open("messages")
        // The padded line is stored trimmed as "Stretch", the blank line adds nothing, and the
        // typed order is kept.
        for (line in listOf("Call mum", "  Stretch ", "   ")) {
            type(line)
            compose.tap("Add this message")
        }
        assertEquals(listOf("Call mum", "Stretch"), app.appSettings.settings.myLines)
        compose.onNodeWithText("“Stretch”", useUnmergedTree = true).assertExists()
    }

    @Test fun helpSearchKeepsMatchingQuestionsAndSaysWhenNothingMatches() {
        open("help")
        type("water")
        compose.onNodeWithText("How do I set water, meal and eye-rest reminders?", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("How do I put my pal on my screen?", useUnmergedTree = true).assertDoesNotExist()
        // The "water" search leaves more than one question on screen, counted by nodes that
        // contain "?".
        assertTrue(compose.onAllNodesWithText("?", substring = true, useUnmergedTree = true).fetchSemanticsNodes().size >= 2)
        // Replacement rather than input, so the query becomes "zzz" and not "waterzzz".
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("zzz")
        compose.settle()
        compose.onNodeWithText("Nothing found for “zzz”", substring = true, useUnmergedTree = true).assertExists()
    }

    @Test fun appsSearchesTheInstalledAppsAndSwitchesOne() {
        // Two launcher entries with fixed labels; Paytm's package is the one later switched on.
        for ((pkg, label) in listOf("com.google.android.youtube" to "YouTube", "net.one97.paytm" to "Paytm")) {
            shadowOf(app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply { nonLocalizedLabel = label; activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } },
            )
        }
        open("apps")
        // The list and the apps' icons are read off the main thread. The rule resumes such work on
        // the worker that did it, so each wait lets it end while no frame runs.
        compose.waitUntil(10_000) {
            Thread.sleep(100)
            compose.settle()
            compose.onAllNodesWithText("Paytm", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        // One more pause once the list shows, for off-thread work still running, such as reading
        // the icons.
        Thread.sleep(100)
        compose.settle()
        // A payments app stays out until switched on.
        compose.onNodeWithText("Kept out unless you switch it on", useUnmergedTree = true).assertExists()
        type("pay")
        compose.onNodeWithText("YouTube", useUnmergedTree = true).assertDoesNotExist()
        // The switch is found by a sibling with Paytm's label, because the switch node carries no
        // text of its own.
        val paytm = compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Paytm")), useUnmergedTree = true).onLast()
        paytm.assertIsOff().performClick()
        compose.settle()
        paytm.assertIsOn()
        assertTrue(app.appSettings.settings.isAppAllowed("net.one97.paytm"))
    }

    @Test fun meRenamesTheBuddyAndTheGreetingTakesTheUsersName() {
        open("me")
        compose.tap("Rename")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Rex")
        compose.tap("Save")
        assertEquals("Rex", app.palGroups.find("puppy")!!.name)
        // No user name is stored yet; the greeting below already uses the pal's new name, Rex.
        assertEquals("", app.appSettings.settings.userName)
        compose.tap("Hello! 👋 Tap to tell Rex your name")
        type("Sam")
        compose.tap("Save")
        assertEquals("Sam", app.appSettings.settings.userName)
        compose.onNodeWithText("Hello, Sam!", useUnmergedTree = true).assertExists()
    }

    private fun open(route: String) {
        // With onboarded set, the launch opens the given route instead of the first-run steps.
        app.appSettings.updateSettings { (it as PalPrefs).copy(onboarded = true) }
        // Turned off before launch, so the screens' endless animations never keep the clock
        // running on their own.
        compose.mainClock.autoAdvance = false
        launch(Intent(Intent.ACTION_MAIN)
            .setComponent(ComponentName(app, MainActivity::class.java)).putExtra("route", route))
        compose.settle()
    }

    private fun type(text: String) {
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(text)
        compose.settle()
    }

    private fun launch(intent: Intent) = ActivityScenario.launch<MainActivity>(intent).also { scenarios += it }
}
