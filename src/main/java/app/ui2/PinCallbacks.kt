/*
 * Turns one callback argument into updates of the shared pending and selected states plus an
 * onResult call, so one object can serve either a direct choice or an image picker.
 */
package app.ui2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.util.ImageLoader

// Mode 0 receives a chosen value directly; any other mode receives a picked image Uri.
class PinCallbacks(
    private val onResult: (String) -> Unit,
    private val pending: MutableState<String?>,
    private val selected: MutableState<String?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val choice = arg as String
                pending.value = null
                selected.value = choice
                onResult(choice)
            }
            else -> {
                val uri = arg as Uri?
                val kind = pending.value ?: return
                // Pending is cleared even when the pick returns a null Uri, so a cancelled pick
                // leaves nothing pending.
                pending.value = null
                if (uri != null) {
                    ImageLoader.pendingUri = uri
                    selected.value = null
                    onResult(kind)
                }
            }
        }
    }
}
