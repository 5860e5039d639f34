package app.ui2

import androidx.compose.runtime.MutableState
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/** Kind 0: the reels goal picked in minutes, shown at once and stored; the streak starts again from today. */
class AppStateAction(val app: PalsApp, val state: MutableState<PalPrefs>, val kind: Int) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        state.value = state.value.copy(reelGoal = minutes)
        app.appSettings.updateSettings { (it as PalPrefs).copy(reelGoal = minutes) }
        app.streakTracker.recordYesterday()
        app.streakTracker.summarizeToday()
    }
}
