package app.ui2

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick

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
