/*
 * Tracks the device's step count for today in a StateFlow and keeps a per-day history in the
 * "steps" preferences. The "day" and "today" keys hold the latest stored count and its ISO date.
 * The "history" key holds a JSON object from date to count, trimmed to 60 days. Callers subscribe
 * and unsubscribe by tag. The sensor listener stays registered only while at least one tag is
 * active, a step sensor exists and permission is granted.
 */
package app.pal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import java.time.LocalDate

class StepCounter(
    private val context: Context
) {

    private val sensorManager = context.getSystemService(SensorManager::class.java)
    private val stepSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    internal val prefs = context.getSharedPreferences("steps", Context.MODE_PRIVATE)

    // Stored count is only valid if it was saved today.
    internal val todaySteps = MutableStateFlow(
        if (prefs.getString("day", null) == LocalDate.now().toString())
            prefs.getInt("today", 0)
        else 0
    )

    val steps: StateFlow<Int> = todaySteps

    /**
     * Because this is a set, a tag subscribed twice is removed by a single unsubscribe.
     */
    private val activeTags = HashSet<String>()

    var registered = false
        private set

    private val listener = StepCounterListener(this)

    fun saveSteps(count: Int, day: String) {
        val json = try {
            // Corrupt or unparsable history is replaced by an empty object rather than failing the
            // save.
            JSONObject(prefs.getString("history", "{}")!!)
        } catch (_: Throwable) {
            JSONObject()
        }
        json.put(day, count)

        // Keep only the last 60 days of history.
        val cutoff = LocalDate.now().minusDays(60).toString()
        // ISO date strings sort like dates, so a plain string comparison finds old days. Copying
        // the keys first avoids removing entries while iterating over them.
        json.keys().asSequence().toList().filter { it < cutoff }.forEach(json::remove)

        prefs.edit().putString("history", json.toString()).apply()
    }

    fun stepsOn(date: LocalDate): Int {
        if (date == LocalDate.now()) return todaySteps.value

        // Covers a stored count whose day has passed but has not reached the history yet.
        if (prefs.getString("day", null) == date.toString())
            return prefs.getInt("today", 0)

        return try {
            JSONObject(prefs.getString("history", "{}")!!)
                .optInt(date.toString(), 0)
        } catch (_: Throwable) { 0 }
    }

    fun hasSensor() = stepSensor != null

    /**
     * Before Android 10, step counting needs no runtime permission.
     */
    fun hasPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) ==
                PackageManager.PERMISSION_GRANTED

    @Synchronized
    fun subscribe(tag: String) {
        activeTags.add(tag)

        if (prefs.getString("day", null) != LocalDate.now().toString()) {
            // The flow was seeded at construction, so its value may belong to an earlier day.
            todaySteps.value = 0
        }

        startListening()
    }


    @Synchronized
    fun startListening() {
        if (registered || activeTags.isEmpty()) return
        val sensor = stepSensor
        if (sensor == null || !hasPermission()) return

        // A failed or null registration leaves registered false, so a later call can retry.
        registered = runCatching {
            sensorManager?.registerListener(
                listener,
                sensor,
                SensorManager.SENSOR_DELAY_NORMAL,
                // Maximum report latency in microseconds (60 s).
                60_000_000
            ) == true
        }.getOrDefault(false)
    }

    @Synchronized
    fun unsubscribe(tag: String) {
        activeTags.remove(tag)
        // Only the last tag's removal unregisters the listener.
        if (activeTags.isEmpty() && registered) {
            runCatching { sensorManager?.unregisterListener(listener) }
            registered = false
        }
    }
}
