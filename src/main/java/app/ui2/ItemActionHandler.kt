package app.ui2

import android.content.Context
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/**
 * The card under the message input (AiHintContent): the typed line, trimmed, joins the saved
 * lines and the input is cleared. Nothing happens while the section is hidden or the input is
 * blank; a line saved already is not saved twice.
 */
class ItemActionHandler(
    val inputState: r0.s0_2,
    val hidden: Boolean,
    val app: PalsApp,
    val context: Context,
    val prefsState: r0.s0_2,
) : () -> Unit {

    override operator fun invoke() {
        val line = (inputState.value as String).trim()
        if (hidden || line.isEmpty()) return
        if (!(prefsState.value as PalPrefs).myLines.contains(line)) {
            app.appSettings.updateSettings { (it as PalPrefs).copy(myLines = it.myLines + line) }
        }
        inputState.value = ""
    }
}
