package app.ui2

import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/**
 * The apps-mode choice of the apps screen (ScreenLambda kind 1): true keeps the pal to the apps
 * switched on ("Apps I pick"), false lets it join every app except those switched off.
 */
class AppModeSetter(val app: PalsApp, val kind: Int) : (Boolean) -> Unit {

    override operator fun invoke(pickedOnly: Boolean) {
        app.appSettings.updateSettings { (it as PalPrefs).copy(appsPicked = pickedOnly) }
    }
}
