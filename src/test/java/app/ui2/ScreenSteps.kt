package app.ui2

import android.content.ComponentName
import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.pal.PalPrefs
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp

/** Lets a change made outside composition reach the screen, then moves the paused clock on a second. */
internal fun ComposeTestRule.settle() {
    Snapshot.sendApplyNotifications()
    waitForIdle()
    mainClock.advanceTimeBy(1000)
    waitForIdle()
}

/** Taps the last node that reads [text] and lets the screen settle. */
internal fun ComposeTestRule.tap(text: String) {
    onAllNodesWithText(text, useUnmergedTree = true).onLast().performClick()
    settle()
}

/**
 * Starts the app on [route] as a returning user. The clock moves only in settle(): the pals'
 * endless animations would otherwise keep it from idling.
 */
internal fun ComposeTestRule.open(app: PalsApp, route: String): ActivityScenario<MainActivity> {
    app.appSettings.updateSettings { (it as PalPrefs).copy(onboarded = true) }
    mainClock.autoAdvance = false
    return ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_MAIN).setComponent(ComponentName(app, MainActivity::class.java)).putExtra("route", route)
    ).also { settle() }
}
