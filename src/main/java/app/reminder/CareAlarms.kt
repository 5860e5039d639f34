/*
 * Computes when each care reminder should next fire from the saved settings and arms it with
 * AlarmManager through broadcast PendingIntents aimed at CareReceiver. Each kind of alarm gets its
 * own request-code range: reminders use 100 or 200 plus the kind's ordinal, numbered alarms use
 * 10000 or 50000 plus their id, and the timer wake-up uses 400. rescheduleAll re-arms every
 * reminder kind, cancels the numbered alarms whose ids are stored in preferences, and then re-arms
 * the timer wake-up. Every path ends in scheduleExact, which uses an inexact alarm when exact ones
 * are not permitted.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.model.BreakType
import app.pal.PalPrefs
import app.services.AppServices
import com.teldalix.screenpals.care.CareReceiver
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/** Schedules care reminders and timer wake-ups with AlarmManager. */
object CareAlarms {

    /** Reminder kinds that are scheduled from the settings. */
    @JvmField
    val reminderKinds: List<BreakType> = listOf(
        BreakType.WATER,
        BreakType.BREAKFAST,
        BreakType.LUNCH,
        BreakType.DINNER,
        BreakType.WEEK,
    )

    /**
     * The request code keeps the regular and snooze variants of one alarm apart. For example,
     * alarmId 7 gives 10007, or 50007 when snoozed, so both can be armed at the same time.
     */
    fun alarmPendingIntent(context: Context, alarmId: Int, snooze: Boolean): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            (if (snooze) 50000 else 10000) + alarmId,
            Intent(context, CareReceiver::class.java)
                .putExtra("kind", "ALARM")
                .putExtra("alarm_id", alarmId)
                .putExtra("snooze", snooze)
                .putExtra("at", 0L),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    fun reminderPendingIntent(context: Context, kind: BreakType, snooze: Boolean, at: Long): PendingIntent {
        // Snooze codes sit 100 above regular codes, so a kind's snooze cannot replace its
        // scheduled reminder. The code ignores "at", so a later call for the same kind and snooze
        // flag reuses the same PendingIntent and FLAG_UPDATE_CURRENT refreshes its extras.
        val code = (if (snooze) 200 else 100) + kind.ordinal
        return PendingIntent.getBroadcast(
            context,
            code,
            Intent(context, CareReceiver::class.java)
                .putExtra("kind", kind.name)
                .putExtra("snooze", snooze)
                .putExtra("at", at),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /** (Re)schedules every enabled reminder from its saved time. */
    fun rescheduleAll(context: Context) {
        // Each kind either gets a fresh trigger or, if disabled, has its pending reminder
        // cancelled.
        reminderKinds.forEach { scheduleReminder(context, it) }

        // Both the regular and snooze variants of every stored alarm id are cancelled, and entries
        // that are not numbers are skipped. The set is then deleted, so these ids are not
        // cancelled again on a later call.
        val prefs = context.getSharedPreferences("screen_pals_armed", Context.MODE_PRIVATE)
        (prefs.getStringSet("ids", emptySet()) ?: emptySet())
            .mapNotNull { it.toIntOrNull() }
            .forEach { id ->
                context.getSystemService(AlarmManager::class.java)!!
                    .cancel(alarmPendingIntent(context, id, snooze = false))
                context.getSystemService(AlarmManager::class.java)!!
                    .cancel(alarmPendingIntent(context, id, snooze = true))
            }
        prefs.edit().remove("ids").apply()

        // Re-arm the wake-up for a timer that is still running.
        val running = AppServices.from(context).timerStore.state.value.endsAt
        // An endsAt of 0 or below means no timer is running; it becomes null, which cancels the
        // wake-up.
        scheduleWakeAt(context, running.takeIf { it > 0 })
    }

    @JvmStatic
    fun scheduleReminder(context: Context, kind: BreakType) {
        val settings = AppServices.from(context).appSettings.settings
        val triggerAt: LocalDateTime? = nextTrigger(kind, settings)
        // PendingIntent matching ignores extras, so this intent built with at = 0 still cancels a
        // reminder that was armed with a real time.
        val existing = reminderPendingIntent(context, kind, snooze = false, at = 0)
        if (triggerAt == null) {
            context.getSystemService(AlarmManager::class.java)!!.cancel(existing)
            return
        }
        // Converts the local wall-clock trigger to epoch millis in the device's current zone, as
        // RTC_WAKEUP needs.
        val millis = triggerAt.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        val pi = reminderPendingIntent(context, kind, snooze = false, at = millis)
        scheduleExact(context, millis, pi)
    }

    /** Fires one snooze reminder after [minutes]. */
    fun scheduleSnooze(context: Context, kind: BreakType, minutes: Int) {
        // Multiplying by a Long keeps large minute counts from overflowing Int; for example, 10
        // minutes gives now + 600000 ms.
        val millis = System.currentTimeMillis() + minutes * 60_000L
        val pi = reminderPendingIntent(context, kind, snooze = true, at = millis)
        scheduleExact(context, millis, pi)
    }

    /** Backup wake-up for the running timer at [endsAtMillis]; null cancels it. */
    @JvmStatic
    fun scheduleWakeAt(context: Context, endsAtMillis: Long?) {
        // The fixed request code means each call replaces or cancels the one earlier wake-up
        // instead of adding another.
        val pi = PendingIntent.getBroadcast(
            context,
            WAKE_REQUEST_CODE,
            Intent(context, CareReceiver::class.java)
                .putExtra("kind", "ALARM").putExtra("at", endsAtMillis ?: 0L),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        if (endsAtMillis == null) {
            context.getSystemService(AlarmManager::class.java)!!.cancel(pi)
        } else {
            scheduleExact(context, endsAtMillis, pi)
        }
    }

    /**
     * Time of day for the weekly summary reminder.
     */
    private val EVENING = LocalTime.of(19, 0)
    private const val WAKE_REQUEST_CODE = 400

    /** Uses an EXACT alarm when permitted, else a best-effort one. */
    fun scheduleExact(context: Context, millis: Long, pi: PendingIntent) {
        val am = context.getSystemService(AlarmManager::class.java)!!
        // From Android 12 exact alarms can be refused. The fallback still fires during Doze but
        // may arrive late.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, pi)
        } else {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, pi)
        }
    }

    /** Next moment a reminder should fire, given current settings. */
    private fun nextTrigger(kind: BreakType, s: PalPrefs): LocalDateTime? {
        val now = LocalDateTime.now()
        return when (kind) {
            BreakType.WATER -> {
                // Equal start and end leave an empty window, so nothing is scheduled.
                if (!s.waterOn || s.waterFrom == s.waterTo) return null
                val intervalMin = s.waterEvery
                val fromT = minutesToTime(s.waterFrom)
                val toT = minutesToTime(s.waterTo)
                // A non-positive interval throws IllegalArgumentException here, before the tick
                // loop could run forever.
                require(intervalMin > 0)
                // First interval-tick after [now] that falls inside the time window.
                // Yesterday's window first: one that runs past midnight is still open after it.
                var date = now.toLocalDate().minusDays(1)
                // Checks that window and the next two. Example: from 08:00 every 90 minutes at
                // 10:15, the ticks are 08:00, 09:30 and 11:00, so 11:00 is returned.
                repeat(3) {
                    // When the end time is not after the start time, the window crosses midnight.
                    // For example, 22:00 to 02:00 starting on date D ends at 02:00 on D+1.
                    val windowEnd = if (toT.isAfter(fromT)) date.atTime(toT) else date.plusDays(1).atTime(toT)
                    var t = date.atTime(fromT)
                    while (t.isBefore(windowEnd)) {
                        if (t.isAfter(now)) return t
                        t = t.plusMinutes(intervalMin.toLong())
                    }
                    date = date.plusDays(1)
                }
                // Reached only if none of the three windows has a tick after now; it falls back to
                // tomorrow's window start.
                now.toLocalDate().plusDays(1).atTime(fromT)
            }
            // takeIf turns a disabled flag into null, so a disabled meal reminder is not
            // scheduled.
            BreakType.BREAKFAST -> s.breakfastOn.takeIf { it }?.let {
                nextDailyAt(now, minutesToTime(s.breakfastAt))
            }
            BreakType.LUNCH -> s.lunchOn.takeIf { it }?.let {
                nextDailyAt(now, minutesToTime(s.lunchAt))
            }
            BreakType.DINNER -> s.dinnerOn.takeIf { it }?.let {
                nextDailyAt(now, minutesToTime(s.dinnerAt))
            }
            BreakType.WEEK -> s.weekOn.takeIf { it }?.let {
                // 7pm Sunday.
                var d: LocalDate = now.toLocalDate()
                // If today is Sunday, d stays today.
                while (d.dayOfWeek != DayOfWeek.SUNDAY) d = d.plusDays(1)
                // On Sunday at or after 19:00, today's slot has passed, so the reminder moves to
                // the next Sunday.
                d.atTime(EVENING).let { if (it.isAfter(now)) it else it.plusWeeks(1) }
            }
            BreakType.REST, BreakType.ALARM -> null
        }
    }

    /** Next occurrence of a fixed daily time-of-day after [now]. */
    private fun nextDailyAt(now: LocalDateTime, time: LocalTime): LocalDateTime {
        val candidate = now.toLocalDate().atTime(time)
        // isAfter is strict, so a time equal to now rolls over. For example, at 12:00 with time
        // 12:00 the result is tomorrow at 12:00.
        return if (candidate.isAfter(now)) candidate else candidate.plusDays(1)
    }

    /**
     * Hours wrap modulo 24. For example, 1530 minutes gives hour 25 % 24 = 1 and minute 30, which
     * is 01:30.
     */
    fun minutesToTime(minutes: Int): LocalTime =
        LocalTime.of((minutes / 60) % 24, minutes % 60)
}
