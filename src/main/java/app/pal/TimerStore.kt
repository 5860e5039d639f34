package app.pal

import android.content.Context
import app.reminder.CareAlarms
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The one timer or stopwatch, kept in the "timer" preferences so a running timer outlives the
 * process and a reboot.
 */
class TimerStore(val context: Context) {
    private val prefs = context.getSharedPreferences("timer", Context.MODE_PRIVATE)

    private val _state = MutableStateFlow(
        TimerState(prefs.getLong("endsAt", 0L), prefs.getLong("startedAt", 0L), prefs.getInt("minutes", 0)),
    )
    val state: StateFlow<TimerState> = _state

    /** Writes [timer] and publishes it; a TimerState with both times 0 means no timer. */
    fun save(timer: TimerState) {
        prefs.edit()
            .putLong("endsAt", timer.endsAt)
            .putLong("startedAt", timer.startedAt)
            .putInt("minutes", timer.minutes)
            .apply()
        _state.value = timer
    }

    /** The timer's "+5 min": it ends [minutes] from now, and its backup wake-up moves with it. */
    fun snooze(minutes: Int) {
        val endsAt = System.currentTimeMillis() + minutes * 60_000L
        save(TimerState(endsAt, state.value.startedAt, state.value.minutes))
        CareAlarms.scheduleWakeAt(context, endsAt)
    }
}
