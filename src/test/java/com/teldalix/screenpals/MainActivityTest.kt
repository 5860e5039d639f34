/*
 * Starts the app under Robolectric and drives MainActivity through its back stack. The first test
 * launches with a route extra and steps through back presses and a tab click while the compose
 * clock is paused. The second calls the static navigateTo and popRoute on a plain list to check
 * the stack rules directly.
 */
package com.teldalix.screenpals

import android.content.ComponentName
import android.content.Intent
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job: the app starts (PalsApp, then MainActivity), shows its tabs and goes back; the back-stack rules. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * An empty rule starts no activity itself; ActivityScenario launches one and the rule only
     * finds and drives its compose tree.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun opensTheRouteAboveHomeSwitchesTabsAndGoesBack() {
        val context = ApplicationProvider.getApplicationContext<PalsApp>()
        // Saved before launch, so the activity starts with onboarded already set.
        app.services.AppServices.from(context).appSettings.updateSettings { (it as app.pal.PalPrefs).copy(onboarded = true) }
        val intent = Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, MainActivity::class.java))
        // The clock moves only in settle(): the screens' timers would otherwise keep it from idling.
        compose.mainClock.autoAdvance = false
        // The "credits" route opens above home, so the first back press lands on home.
        val scenario = ActivityScenario.launch<MainActivity>(intent.putExtra("route", "credits"))
        settle()
        compose.onNodeWithText("credits to spend", useUnmergedTree = true).assertExists()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle()
        compose.onNodeWithText("My pals", useUnmergedTree = true).assertExists()
        // Tapping the "Me" tab shows its screen, marked by the "Buddy name" field.
        compose.onNodeWithText("Me", useUnmergedTree = true).performClick()
        settle()
        compose.onNodeWithText("Buddy name", useUnmergedTree = true).assertExists()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle()
        compose.onNodeWithText("My pals", useUnmergedTree = true).assertExists()
        // On home, back leaves the app.
        scenario.onActivity {
            it.onBackPressedDispatcher.onBackPressed()
            // Checked inside onActivity, right after the press, while the activity is still
            // reachable.
            assertTrue(it.isFinishing)
        }
    }

    /**
     * Both waits are needed: the first lets the recomposer pick up the change, and the second
     * settles the frames the 1000 ms advance releases.
     */
    private fun settle() {
        // A change made outside composition (the back press) reaches the recomposer through the
        // snapshot apply notifications, which an earlier test's compose rule may have left unsent.
        Snapshot.sendApplyNotifications()
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
    }

    @Test fun tabsResetTheStackAndWeekOpensWellbeing() {
        // The activity is built but never created; navigateTo only needs it for weekSelected.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val stack = mutableStateListOf("home", "pal:1", "credits")
        // A tab route clears everything above home: "settings" maps to the "me" tab, so [home,
        // pal:1, credits] becomes [home, me].
        MainActivity.navigateTo(activity, stack, "settings")
        assertEquals(listOf("home", "me"), stack)
        MainActivity.navigateTo(activity, stack, "week")
        assertEquals(listOf("home", "wellbeing"), stack)
        assertTrue(activity.weekSelected.value)
        MainActivity.navigateTo(activity, stack, "today")
        // A second "today" on top of "today" adds nothing.
        MainActivity.navigateTo(activity, stack, "today")
        assertEquals(listOf("home", "wellbeing", "today"), stack)
        assertFalse(activity.weekSelected.value)
        MainActivity.popRoute(stack)
        MainActivity.popRoute(stack)
        // The third pop meets [home] alone and leaves it, so home is never removed.
        MainActivity.popRoute(stack)
        assertEquals(listOf("home"), stack)
    }
}
