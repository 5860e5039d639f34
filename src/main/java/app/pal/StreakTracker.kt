/*
 * Scores today's use of the apps AppCategories counts as social and keeps a streak of past days
 * spent within the reel goal, both read from usage stats. summarizeToday turns today's minutes and
 * idle time into a Mood on todayFlow. syncKeptDays walks each unchecked day up to yesterday
 * through minutesOn, updates the current, best and kept values, and saves them with saveStreak,
 * which writes JSON that loadStreak reads back at startup. Both checks need usage access and do
 * nothing useful without it.
 */
package app.pal

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Process
import app.aijob.AppOpsHelper
import app.model.AppCategories
import app.model.Mood
import app.model.StreakState
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.ZoneId

class StreakTracker(
    private val context: Context,
    private val prefs: PalSettingsStore,
) {
    private val scrollPrefs: SharedPreferences =
        context.getSharedPreferences("scroll", Context.MODE_PRIVATE)
    private val usageStatsManager: UsageStatsManager? =
        context.getSystemService(UsageStatsManager::class.java)

    val todayFlow: MutableStateFlow<Today?> = MutableStateFlow(null)
    /**
     * Declared after scrollPrefs, which loadStreak reads while this property is initialised.
     */
    val streakFlow: MutableStateFlow<StreakState> = MutableStateFlow(loadStreak())
    val celebrateFlow: MutableStateFlow<Int> =
        MutableStateFlow(scrollPrefs.getInt("celebrate", 0))

    /**
     * Any parse failure gives a default StreakState, and a blank lastDay becomes null, matching
     * the "" that saveStreak writes for null.
     */
    private fun loadStreak(): StreakState {
        return runCatching {
            val raw = scrollPrefs.getString("streak", null) ?: return StreakState()
            val j = JSONObject(raw)
            val arr = j.optJSONArray("kept")
            val kept = if (arr != null) (0 until arr.length()).map { arr.getString(it) } else emptyList()
            StreakState(
                current = j.optInt("current"),
                best = j.optInt("best"),
                lastDay = j.optString("lastDay").ifBlank { null },
                kept = kept,
            )
        }.getOrDefault(StreakState())
    }

    fun summarizeToday(foregroundPackage: String? = null): Today? {
        val now = System.currentTimeMillis()
        val target = todayFlow
        val appOps = context.getSystemService(AppOpsManager::class.java)
        val granted = appOps != null && (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
            } else {
                @Suppress("DEPRECATION")
                appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.packageName
                )
            }
        ) == AppOpsManager.MODE_ALLOWED
        // Without usage access today's summary is cleared, so observers see no score.
        if (!granted) {
            target.value = null
            return null
        }
        val midnight = LocalDate.now()
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        val stats = runCatching {
            usageStatsManager!!.queryAndAggregateUsageStats(midnight, now)
        }.getOrDefault(emptyMap())
        val tracked = stats.filterKeys { AppCategories.isSocialApp(it) }
        val reelsMs = tracked.values.sumOf { it.totalTimeInForeground }
        // Minutes are rounded down, so 119999 ms counts as 1 minute.
        val minutes = (reelsMs / 60_000L).toInt()
        val lastMs = tracked.values.maxOfOrNull { it.lastTimeUsed }
            ?.takeIf { it >= midnight }

        val stillInReels = AppCategories.isSocialApp(foregroundPackage)
        // A social app in the foreground means no idle time; with no tracked use since midnight,
        // the whole day so far counts as idle.
        val idleAtMin = when {
            stillInReels -> 0
            lastMs == null -> ((now - midnight) / 60_000L).toInt()
            else -> ((now - lastMs) / 60_000L).toInt().coerceAtLeast(0)
        }
        val limit = prefs.settings.reelGoal
        // Idle time since the last tracked use offsets half as many minutes.
        val effective = (minutes - idleAtMin / 2).coerceAtLeast(0)
        // Goals below 5 are scored against 5. With a cap of 30, effective 9 gives GREAT (27 < 30),
        // 15 OKAY (45 < 60), 25 TIRED, 40 DIZZY (80 < 90) and 45 SAD (90 is not below 90).
        val cap = limit.coerceAtLeast(5)
        val mood = when {
            effective * 3 < cap -> Mood.GREAT
            effective * 3 < cap * 2 -> Mood.OKAY
            effective < cap -> Mood.TIRED
            effective * 2 < cap * 3 -> Mood.DIZZY
            else -> Mood.SAD
        }
        val sum = Today(minutes, idleAtMin, stillInReels, effective, mood, limit)
        target.value = sum
        return sum
    }

    /**
     * Returns only the days newly found within the goal; the list is empty when the goal is off,
     * usage access is missing, or days through yesterday were already checked.
     */
    fun syncKeptDays(): List<LocalDate> {
        if (!prefs.settings.goalOn) return emptyList()
        val appOps = context.getSystemService(AppOpsManager::class.java)
        val granted = appOps != null && (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
            } else {
                @Suppress("DEPRECATION")
                appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.packageName
                )
            }
        ) == AppOpsManager.MODE_ALLOWED
        if (!granted) return emptyList()
        val previous = streakFlow.value
        val today = LocalDate.now()
        val limit = prefs.settings.reelGoal
        val yesterday = today.minusDays(1)
        val last = previous.lastDay
        val lastDay = last?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        // On the first run yesterday is marked as checked without scoring anything, so no earlier
        // day is ever awarded.
        val (next, kept) = if (lastDay == null) {
            previous.copy(lastDay = yesterday.toString()) to emptyList<LocalDate>()
        } else {
            if (!lastDay.isBefore(yesterday)) return emptyList()

            var current = previous.current
            var best = previous.best
            val keptList = previous.kept.toMutableList()
            val newlyKept = mutableListOf<LocalDate>()
            var day = lastDay.plusDays(1)
            // Only the last 30 days up to yesterday are checked.
            val horizon = yesterday.minusDays(29)
            // When days are skipped to reach the horizon, the streak cannot be continuous, so
            // current restarts at 0.
            if (day.isBefore(horizon)) day = horizon
            if (day.isAfter(lastDay.plusDays(1))) current = 0
            while (!day.isAfter(yesterday)) {
                val minutes = minutesOn(day)
                // A null from minutesOn counts as a missed day and resets current; that happens
                // for days more than seven days back or when the query fails.
                if (minutes != null && minutes <= limit) {
                    current += 1
                    best = maxOf(best, current)
                    keptList += day.toString()
                    newlyKept += day
                } else {
                    current = 0
                }
                day = day.plusDays(1)
            }
            // Yesterday becomes the last checked day, and only the 60 newest kept days are stored.
            StreakState(current, best, yesterday.toString(), keptList.takeLast(60)) to newlyKept
        }
        // Saving only on change avoids needless preference writes and flow updates.
        if (next != streakFlow.value) saveStreak(next)
        // A celebration is recorded only when new days were kept and the streak is still running
        // after the last checked day.
        if (kept.isNotEmpty() && next.current > 0) {
            saveCelebration(next.current)
        }
        return kept
    }

    fun recordYesterday() {
        val yesterday = LocalDate.now().minusDays(1)
        // Resets the streak and marks yesterday as checked, so syncKeptDays will not score it
        // again.
        val next = streakFlow.value.copy(current = 0, lastDay = yesterday.toString())
        saveStreak(next)
    }

    fun minutesOn(day: LocalDate): Int? {
        if (day.isBefore(LocalDate.now().minusDays(7))) return null
        val zone = ZoneId.systemDefault()
        val start = day.atStartOfDay(zone).toInstant().toEpochMilli()
        // The end is the last millisecond of the day, so the next midnight is not included.
        val end = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
        val stats = runCatching { usageStatsManager!!.queryAndAggregateUsageStats(start, end) }
            .getOrNull() ?: return null
        val total = stats.filterKeys { AppCategories.isSocialApp(it) }.values
            .sumOf { it.totalTimeInForeground }
        return (total / 60_000L).toInt()
    }

    fun saveStreak(state: StreakState) {
        // The flow updates at once, while apply writes the JSON in the background in the shape
        // loadStreak expects.
        streakFlow.value = state
        scrollPrefs.edit()
            .putString(
                "streak",
                JSONObject()
                    .put("current", state.current)
                    .put("best", state.best)
                    .put("lastDay", state.lastDay ?: "")
                    .put("kept", org.json.JSONArray(state.kept))
                    .toString()
            )
            .apply()
    }

    fun saveCelebration(streak: Int) {
        celebrateFlow.value = streak
        scrollPrefs.edit().putInt("celebrate", streak).apply()
    }
}
