package app.ui2

import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/** The Wellbeing tab's app actions: kind 6 takes back today's last glass, kind 9 turns the reels goal on or off. */
// A Lambda with the arity of its kind, so a cast to either function type checks the kind in use.
class AppAction(val app: PalsApp, val kind: Int) : kotlin.jvm.internal.Lambda<Unit>(if (kind == 9) 1 else 0), () -> Unit, (Boolean) -> Unit {
    override fun invoke() {
        app.careLog.undoLastWater()
    }

    override fun invoke(on: Boolean) {
        app.appSettings.updateSettings { (it as PalPrefs).copy(goalOn = on) }
    }
}
