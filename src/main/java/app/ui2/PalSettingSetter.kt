package app.ui2

import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/**
 * The "Sound" switch of the care settings (ScreenLambda kind 6, built with kind 13): whether a
 * reminder arrives with a chime.
 */
class PalSettingSetter(val app: PalsApp, val kind: Int) : (Boolean) -> Unit {

    override operator fun invoke(on: Boolean) {
        app.appSettings.updateSettings { (it as PalPrefs).copy(sound = on) }
    }
}
