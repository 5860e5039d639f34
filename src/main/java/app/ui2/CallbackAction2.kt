package app.ui2

import android.content.Context
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/**
 * A tapped idea chip of the messages screen (ScreenContent3 kind 0): the idea joins the saved
 * lines, unless the section is hidden or the line is saved already.
 */
class CallbackAction2(
    val context: Context,
    val app: PalsApp,
    val idea: String,
    val prefsState: r0.s0_2,
    val inputState: r0.s0_2,
    val hidden: Boolean,
) : () -> Unit {

    override operator fun invoke() {
        if (hidden || (prefsState.value as PalPrefs).myLines.contains(idea)) return
        app.appSettings.updateSettings { (it as PalPrefs).copy(myLines = it.myLines + idea) }
    }
}
