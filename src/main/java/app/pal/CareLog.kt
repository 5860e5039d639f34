/*
 * Keeps care entries in one JSON file in app storage, whose top-level object is keyed by ISO local
 * date; each day holds water and rest tick arrays, single meal ticks and skip keys. Reads go
 * through dayLog, which rebuilds a CareDay from one day's object. undoLastWater and recordEntry
 * each read the whole file, change one day, write it all back under this CareLog's monitor, then
 * bump the change counter so observers re-read.
 */
package app.pal

import android.content.Context
import app.model.BreakType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The phone's own log of care entries — one small JSON file keyed by local date.
 */
class CareLog(context: Context) {

    internal val logFile = File(context.filesDir, "care_log.json")

    /**
     * Counter bumped after every write; collectors only use its changes, not its value.
     */
    internal val _changes = MutableStateFlow(0)
    val changes: StateFlow<Int> = _changes

    /**
     * A missing or unparsable file reads as an empty log, so the next write starts a fresh file.
     */
    internal fun readLog(): JSONObject =
        runCatching { JSONObject(logFile.readText()) }.getOrDefault(JSONObject())

    fun dayLog(date: LocalDate): CareDay {
        // A date with no entry yields an empty day with zero counts.
        val day = readLog().optJSONObject(date.toString())
            ?: return CareDay(emptyList(), null, null, null, emptyList(), 0, emptySet())
        fun longs(key: String): List<Long> =
            day.optJSONArray(key)?.let { array -> List(array.length()) { array.getLong(it) } }
                ?: emptyList()
        // A skipped meal is flagged by the presence of a key such as "skip_lunch"; water skips are
        // counted by the length of "water_skip".
        return CareDay(
            water = longs("water"),
            breakfast = if (day.has("breakfast")) day.getLong("breakfast") else null,
            lunch = if (day.has("lunch")) day.getLong("lunch") else null,
            dinner = if (day.has("dinner")) day.getLong("dinner") else null,
            rests = longs("rest"),
            waterSkipped = longs("water_skip").size,
            skippedMeals = listOf(BreakType.BREAKFAST, BreakType.LUNCH, BreakType.DINNER)
                .filter { day.has("skip_${it.name.lowercase()}") }
                .toSet(),
        )
    }

    fun today(): CareDay = dayLog(LocalDate.now())

    /** Undo the last water tick logged today — for a tap that landed by accident. */
    @Synchronized
    fun undoLastWater() {
        val log = readLog()
        val todayKey = LocalDate.now().toString()
        val day = log.optJSONObject(todayKey) ?: return
        val water = day.optJSONArray("water") ?: return
        if (water.length() == 0) return
        // Drops the newest tick, since recordEntry appends ticks in time order.
        water.remove(water.length() - 1)
        log.put(todayKey, day)
        logFile.writeText(log.toString())
        _changes.value++
    }

    companion object {
        /** Water and the three meals. */
        val trackedKinds = setOf(BreakType.WATER, BreakType.BREAKFAST, BreakType.LUNCH, BreakType.DINNER)

        /** Persist a care kind as an epoch-ms tick, trimming anything older than 60 days. */
        @JvmStatic
        fun recordEntry(k: CareLog, kind: BreakType) {
            // The tick and its day key both come from this one instant, so they always agree.
            val now = System.currentTimeMillis()
            synchronized(k) {
                // Alarms are not logged.
                if (kind === BreakType.ALARM) return

                val log = k.readLog()
                val key = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault())
                    .toLocalDate().toString()
                val day = log.optJSONObject(key) ?: JSONObject()
                // Water and rest append to arrays; any other kind stores one tick under its
                // lowercased name, so a second lunch replaces the first.
                when (kind) {
                    BreakType.WATER -> day.put(
                        "water",
                        (day.optJSONArray("water") ?: JSONArray()).put(now),
                    )
                    BreakType.REST -> day.put(
                        "rest",
                        (day.optJSONArray("rest") ?: JSONArray()).put(now),
                    )
                    else -> day.put(kind.name.lowercase(), now)
                }
                log.put(key, day)
                // ISO date strings sort in date order, so plain string comparison finds every day
                // older than 60 days.
                val cutoff = LocalDate.now().minusDays(60).toString()
                // Keys are copied to a list first so removing them doesn't disturb the iteration.
                val oldKeys = log.keys().asSequence().toList().filter { it < cutoff }
                for (oldKey in oldKeys) log.remove(oldKey)
                k.logFile.writeText(log.toString())
                k._changes.value++
            }
        }
    }
}
