/*
 * Applies the user's answer to a reminder notification for one BreakType: a skip, a completion or
 * a dismissal. A skip writes a timestamp into today's entry of the care log and raises its change
 * counter. Otherwise each kind takes its own path: ALARM snoozes the timer on dismissal, WEEK
 * opens the week screen or snoozes, and the other kinds record an entry or schedule a snooze.
 * Every path ends by cancelling the notification identified by kind and index.
 */
package app.reminder

import android.content.Context
import android.content.Intent
import com.teldalix.screenpals.MainActivity
import e3.q_2
import feedback.CompletionFeedback
import app.model.BreakType
import ja.b0_2
import m9.x_2
import app.pal.CareLog
import app.services.AppServices
import x9.i_2

object ReminderHelper {

    @JvmStatic
    fun applyReminderAction(context: Context, kind: BreakType, completeReminder: Boolean, index: Int, isSkip: Boolean) {
        val app = AppServices.from(context)

        if (isSkip) {
            val started1 = app.careLog
            val startedKey = System.currentTimeMillis()
            // Serialize skip updates: each skip reads the stored log, adds this
            // kind's timestamp and writes it back.
            synchronized(started1) {
                // Kinds outside trackedKinds leave the log untouched, but their notification is
                // still cancelled below.
                if (CareLog.trackedKinds.contains(kind)) {
                    val settings = started1.readLog()
                    // The day key is the local calendar date in the device's default zone, as
                    // yyyy-MM-dd text.
                    val dateStr = java.time.Instant.ofEpochMilli(startedKey).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString()
                    val daySettings = settings.optJSONObject(dateStr) ?: org.json.JSONObject()
                    // WATER keeps every skip of the day in an array, so three skips leave three
                    // timestamps. Other kinds keep a single skip_<kind> value that each later skip
                    // overwrites; for example, REST writes skip_rest.
                    if (kind == BreakType.WATER) {
                        val skipArray = daySettings.optJSONArray("water_skip") ?: org.json.JSONArray()
                        skipArray.put(startedKey)
                        daySettings.put("water_skip", skipArray)
                    } else {
                        daySettings.put("skip_${kind.name.lowercase()}", startedKey)
                    }
                    settings.put(dateStr, daySettings)
                    i_2.t(started1.logFile, settings.toString())
                    // Raising the counter by one gives anything that reads _changes a new value
                    // after the write.
                    started1._changes.value = (started1._changes.value as Number).toInt() + 1
                }
            }
            val id = CareNotifications.notificationId(kind, index)
            val intent = q_2(context)
            intent.cancel(null, id)
            return
        }

        // ALARM gets no completion feedback, even when it is completed.
        if (completeReminder && kind != BreakType.ALARM) {
            CompletionFeedback.play(context)
        }

        when (kind) {
            BreakType.ALARM -> {
                if (!completeReminder) {
                    // Dismissing an ALARM snoozes the timer by 5. Completing it only cancels the
                    // notification.
                    app.timerStore.snooze(5)
                }
            }
            BreakType.WEEK -> {
                if (completeReminder) {
                    try {
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK. Any failure is caught, so the notification is
                        // still cancelled afterwards.
                        val launchWeek = Intent(context, MainActivity::class.java).apply {
                            putExtra("route", "week")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(launchWeek)
                    } catch (e: Throwable) { x_2.m(e) }
                } else {
                    // WEEK snoozes by 60, while other dismissed kinds use 10.
                    CareAlarms.scheduleSnooze(context, kind, 60)
                }
            }
            else -> {
                if(completeReminder) {
                    CareLog.recordEntry(app.careLog, kind)

                    if(kind == BreakType.WATER) {
                        val started2 = app.careLog.today()
                        val hi = started2.water as List<*>
                        // This needs exactly 8 entries after recording. A day going from 7 to 8
                        // triggers case 0 of ReminderSyncTask (refreshPalState); a 9th entry does
                        // not trigger it again.
                        if(hi.size == 8)   {
                            b0_2.p(
                                app.appScope,
                                null,
                                ReminderSyncTask(
                                    app,
                                    null,
                                    0
                                ),
                                3
                            )
                        }
                    }

                } else {
                    // A dismissed REST schedules no snooze; its notification is only cancelled.
                    if(kind != BreakType.REST) {
                        CareAlarms.scheduleSnooze(context, kind, 10)
                    }
                }
            }
        }
        val id = CareNotifications.notificationId(kind, index)
        val intent = q_2(context)
        intent.cancel(null, id)
    }
}
