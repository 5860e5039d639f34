/*
 * Launches MainActivity twice with a plain launcher intent and the main clock held. The first
 * launch taps Skip, grants the overlay permission, and moves the activity to STARTED then RESUMED
 * as if returning from system settings. Six more taps then reach "My pals", and the onboarded
 * setting is stored. The second launch opens on "My pals" with no Skip, and the overlay flag is
 * reset in finally so the next test starts without it.
 */
package app.ui2

import android.content.ComponentName
import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/** Job: the first run walks the onboarding to the home tab; the next start skips it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h891dp")
class OnboardingTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Filled by launch(), so close() shuts both launches even if an assertion fails partway.
     */
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    // An activity left open keeps its endless animations in the next test's compose rule.
    @After fun close() = scenarios.forEach { it.close() }

    @Test fun firstRunWalksTheStepsToHomeAndTheNextStartSkipsThem() {
        val context = ApplicationProvider.getApplicationContext<PalsApp>()
        val intent = Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, MainActivity::class.java))
        // Held before the first launch, so the onboarding's animations never advance the clock
        // unasked.
        compose.mainClock.autoAdvance = false
        val first = launch(intent)
        compose.settle()
        compose.tap("Skip")
        // "Bring the pal out": the user allows display over other apps and comes back.
        ShadowSettings.setCanDrawOverlays(true)
        // The try starts right after the permission is granted, so the flag is cleared however the
        // steps end.
        try {
            first.moveToState(Lifecycle.State.STARTED)
            first.moveToState(Lifecycle.State.RESUMED)
            compose.settle()
            // The six taps run in this exact order, and each waits for the screen to settle before
            // the next.
            for (step in listOf("Done", "Next", "Next", "Next", "Next", "Not now")) compose.tap(step)
            compose.onNodeWithText("My pals", useUnmergedTree = true).assertExists()
            assertTrue((context.appSettings.settings).onboarded)
            // The first activity is closed before relaunching, so the second is a fresh start that
            // can only learn from the stored onboarded flag.
            first.close()
            launch(intent)
            compose.settle()
            compose.onNodeWithText("My pals", useUnmergedTree = true).assertExists()
            compose.onNodeWithText("Skip", useUnmergedTree = true).assertDoesNotExist()
        } finally {
            ShadowSettings.setCanDrawOverlays(false)
        }
    }

    private fun launch(intent: Intent) = ActivityScenario.launch<MainActivity>(intent).also { scenarios += it }
}
