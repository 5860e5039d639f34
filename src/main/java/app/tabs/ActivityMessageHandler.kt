package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.MainActivity

/**
 * Navigates to an "import:" route (mode 0) or an "ai:" route (any other mode)
 * built from the pal key and the chosen action.
 */
class ActivityMessageHandler(val palKey: String, val activity: MainActivity, val activation: SnapshotStateList<String>, val mode: Int) : (String) -> Unit, () -> Unit {

    /**
     * The form without a pal key, a plain "open" button: mode 0 opens the wellbeing tab (the
     * screen time screen's "Reels goal, water and your week"), any other mode the pal's messages.
     */
    constructor(activity: MainActivity, activation: SnapshotStateList<String>, mode: Int) : this("", activity, activation, mode)

    override operator fun invoke(action: String) {
        when (mode) {
            // The action is appended unchanged, so a colon inside it adds another segment to the
            // route.
            0 -> MainActivity.navigateTo(activity, activation, "import:" + ha.f_2.x0(palKey, "pal:") + ":" + action)
            else -> MainActivity.navigateTo(activity, activation, "ai:" + ha.f_2.x0(palKey, "pal:") + ":" + action)
        }
    }

    override operator fun invoke() {
        MainActivity.navigateTo(activity, activation, if (mode == 0) "wellbeing" else "messages")
    }
}
