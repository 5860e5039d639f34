/*
 * Wraps a MainActivity and an activation list as a one-argument function that navigates to
 * whatever route string it is given.
 */
package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.MainActivity

/**
 * Navigates to the given route through MainActivity.navigateTo.
 */
class ActivityCallbackFunction(val activity: MainActivity, val activation: SnapshotStateList<String>, val mode: Int) : (String) -> Unit {

    override operator fun invoke(palId: String) {
        // The argument is passed on unchanged as the route, with no prefix added, unlike
        // ActivityMessageHandler's "import:" and "ai:" routes.
        MainActivity.navigateTo(activity, activation, palId)
    }
}
