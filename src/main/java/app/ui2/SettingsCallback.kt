/*
 * Holds three settings callbacks chosen by mode: saving a new daily limit, bumping a counter with
 * optional logging, and checking whether a date met the daily goal. The state holds PalPrefs in
 * modes 0 and 2 but a number in mode 1, so each instance needs the matching kind of state.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.overlay.StateTransform
import app.pal.CareLog
import app.pal.PalPrefs
import app.reminder.rearmCareReminders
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
                if (lim != (state.value as PalPrefs).reelGoal) {
                    app.appSettings.updateSettings(StateTransform(lim, 22))
                    app.rearmCareReminders()
                }
                return Unit
            }
            1 -> {
                val enable = payload as Boolean
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = (state.value as Number).toInt() + 1
                if (enable) {
                    app.careLog.record("app")
                }
                return Unit
            }
            else -> {
                val date = payload as LocalDate
                val rosCount = app.careLog.dayLog(date).count()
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

/** Notes an activity (mode 1 notes "app") in the app's log. */
private fun CareLog.record(what: String) {
    android.util.Log.i("ScreenPals", "activity: $what")
}

/** The day's care goal (mode 2): eight glasses while water reminders are on, and each meal switched on. */
private val PalPrefs.dailyGoal: Int
    get() = (if (waterOn) 8 else 0) + listOf(breakfastOn, lunchOn, dinnerOn).count { it }
