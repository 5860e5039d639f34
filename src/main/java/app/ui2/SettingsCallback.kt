/*
 * Holds three settings callbacks chosen by mode: saving a new daily limit, bumping a counter with
 * optional logging, and checking whether a date met the daily goal. The state holds PalPrefs in
 * modes 0 and 2 but a number in mode 1, so each instance needs the matching kind of state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.actions.PrefsEdit
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp
import java.time.LocalDate

class SettingsCallback : (Any?) -> Any? {
    val mode: Int
    val app: PalsApp
    val state: MutableState<*>

    constructor(app: PalsApp, state: MutableState<*>, mode: Int) {
        this.mode = mode
        this.app = app
        this.state = state
    }

    override operator fun invoke(payload: Any?): Any? {
        when (mode) {
            0 -> {
                val lim = payload as Int
                // An unchanged limit skips both the store write and the reschedule. This branch
                // never writes state itself.
                if (lim != (state.value as PalPrefs).dailyLimit) {
                    app.prefsStore().update(PrefsEdit(lim, 18))
                    app.scheduler().reschedule()
                }
                return Unit
            }
            1 -> {
                val enable = payload as Boolean
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = (state.value as Number).toInt() + 1
                if (enable) {
                    app.activityLog().record("app")
                }
                return Unit
            }
            else -> {
                val date = payload as LocalDate
                val rosCount = app.activityLog().countOn(date)
                var counted = false
                // Reaching the goal exactly counts, so with a goal of 3, a count of 3 gives true
                // and 2 gives false.
                if (rosCount >= (state.value as PalPrefs).dailyGoal) {
                    counted = true
                }
                return counted
            }
        }
    }
}
