/*
 * Turns the step sensor's running total into a per-day step count kept in the shared StepCounter's
 * preferences. Each event, under a lock on that StepCounter, rolls over to a new day when the date
 * changes, adds the difference from the last stored reading, saves the day, count and reading, and
 * publishes the count to todaySteps.
 */
package app.pal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import java.time.LocalDate

class StepCounterListener(private val sc: StepCounter) : SensorEventListener {
    override fun onSensorChanged(e: SensorEvent) {
        val total = e.values.firstOrNull() ?: return
        synchronized(sc) {
            val today = LocalDate.now().toString()
            var storedDay = sc.prefs.getString("day", null)
            var steps = sc.prefs.getInt("today", 0)
            if (storedDay != today) {
                // New day: archive the stored day's steps before resetting.
                if (storedDay != null) sc.saveSteps(steps, storedDay)
                steps = 0
                storedDay = today
            }
            val last = sc.prefs.getFloat("total", -1f)
            // With no stored reading (-1) the first event only sets the baseline and adds nothing;
            // a stored 1200 followed by 1250 adds 50.
            var delta = if (last < 0f) 0f else {
                // Counter went backwards: take the new reading as the delta.
                if (total < last) total else total - last
            }
            delta = delta.coerceIn(0f, 60000f)
            steps += delta.toInt()

            sc.prefs.edit()
                .putString("day", storedDay!!)
                .putInt("today", steps)
                .putFloat("total", total)
                .apply()
            sc.todaySteps.value = steps
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
