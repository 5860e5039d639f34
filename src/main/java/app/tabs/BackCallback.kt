package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.MainActivity

/**
 * Hands a back action for the given list to MainActivity.popRoute.
 */
class BackCallback(val activation: SnapshotStateList<String>, val mode: Int) : () -> Unit {

    override operator fun invoke() {
        // Back handling for this list is left entirely to MainActivity.popRoute.
        MainActivity.popRoute(activation)
    }
}
