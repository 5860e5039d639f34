package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.MainActivity

/**
 * Hands a back action for the given list to MainActivity.back.
 */
class BackCallback(val activation: SnapshotStateList<Spot>, val mode: Int) : () -> Unit {

    override operator fun invoke() {
        // Back handling for this list is left entirely to MainActivity.back.
        MainActivity.back(activation)
    }
}
