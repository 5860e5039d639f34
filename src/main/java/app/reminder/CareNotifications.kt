/*
 * Builds and posts notifications for care reminders and the finished timer, wiring their buttons
 * to CareActionReceiver and their tap action to MainActivity with a route extra. Request codes for
 * action buttons are derived from notification ids, so every kind/button pair gets a distinct
 * PendingIntent. Both show methods read the current settings and pal name from AppServices, then
 * post through postNotification, which swallows failures. Vibration is triggered directly by the
 * app: always for reminders, and for the timer only when notifications are disabled.
 */
package app.reminder

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.util.ScreenPalsUtils
import app.model.BreakType
import app.model.PetPhrases
import app.pal.CareLog
import app.services.AppServices
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.R
import com.teldalix.screenpals.care.CareActionReceiver

/** Builds and posts care-reminder and timer notifications. */
object CareNotifications {

    /**
     * The route's hash is the request code, so "week", "today" and "home" each keep their own
     * PendingIntent.
     */
    fun routePendingIntent(context: Context, route: String): PendingIntent =
        PendingIntent.getActivity(
            context, route.hashCode(),
            Intent(context, MainActivity::class.java).putExtra("route", route).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    /** Posts [notification], ignoring any failure (e.g. missing notification permission). */
    fun postNotification(context: Context, id: Int, notification: Notification) {
        // Any exception thrown by notify, such as a permission SecurityException, is dropped and
        // nothing is posted.
        runCatching {
            NotificationManagerCompat.from(context).notify(id, notification)
        }
    }

    fun actionPendingIntent(context: Context, kind: BreakType,
                            done: Boolean, essential: Boolean): PendingIntent {
        // Doubling the id leaves room for the +1 done bit, and 50000 separates skip buttons. For
        // example, the ALARM kind gives Stop 6001, +5 min 6000 and a skip 56000.
        val flags = (if (done) 1 else 0) + (if (essential) 50_000 else 0)
        val code = notificationId(kind, 0) * 2 + flags
        return PendingIntent.getBroadcast(
            context,
            code,
            Intent(context, CareActionReceiver::class.java)
                .putExtra("kind", kind.name)
                .putExtra("done", done)
                .putExtra("skip", essential)
                .putExtra("alarm_id", 0),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    val SOUND_CHANNELS = listOf("care_sound_buzz", "care_buzz", "alarm")
    /**
     * Four labels, one for each vibration level 0 to 3 that showTimerDone clamps to.
     */
    val VIBRATION_LABELS = listOf("no vibration", "light vibration", "medium vibration", "strong vibration")

    /**
     * Every reminder of a kind shares one id, so a new one replaces the old.
     */
    fun notificationId(kind: BreakType, customId: Int): Int =
        if (kind == BreakType.ALARM) 3000 + customId else 2000 + kind.ordinal

    fun showReminder(context: Context, kind: BreakType) {
        val services = AppServices.from(context)
        val s = services.appSettings.settings
        val paw = services.palGroups.find(s.palId)?.name ?: "Your pal"

        // Sound and quiet reminders use separate channels, since a channel fixes its own sound.
        val channel = if (s.sound) "care_sound" else "care_quiet"
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_paw)
            .setContentTitle("$paw: ${PetPhrases.withName(kind.title, s.userName)}")
            .setContentText(
                if (kind == BreakType.WEEK) "Your water, screen time and steps this week, with $paw."
                else if (kind == BreakType.REST) "Look away from the screen and close your eyes for a minute."
                else "Tap a button to let $paw know."
            )
            .setContentIntent(routePendingIntent(context, if (kind == BreakType.WEEK) "week" else "today"))
            .addAction(0, kind.action, actionPendingIntent(context, kind, done = true, essential = false))
            .addAction(0, kind.snooze, actionPendingIntent(context, kind, done = false, essential = false))
        // Only kinds listed in CareLog.trackedKinds offer a Skip button, which sends skip = true.
        if (kind in CareLog.trackedKinds) {
            builder.addAction(0, "Skip", actionPendingIntent(context, kind, done = false, essential = true))
        }

        // Dismissed on tap and removed automatically after 30 minutes (1800000 ms) if left
        // untouched.
        val notification = builder
            .setAutoCancel(true)
            .setTimeoutAfter(30 * 60_000)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .build()
        postNotification(context, notificationId(kind, 0), notification)

        // Vibration runs on every call, even if posting the notification failed.
        ScreenPalsUtils.vibratePattern(context, s.vibration)
    }

    /** Posts the "timer is done" alarm notification. */
    fun showTimerDone(context: Context, minutes: Int) {
        val services = AppServices.from(context)
        val s = services.appSettings.settings
        val paw = services.palGroups.find(s.palId)?.name ?: "Your pal"
        // Picks one of four alarm channels by vibration level. For example, a stored level of 5
        // clamps to "alarm_v3".
        val builder = NotificationCompat.Builder(context, "alarm_v${s.vibration.coerceIn(0, 3)}")
            .setSmallIcon(R.drawable.ic_paw)
            .setContentTitle("⏰ Time's up!")
            .setContentText(if (minutes > 0) "$paw's $minutes-minute timer is done" else "$paw's timer is done")
            .setContentIntent(routePendingIntent(context, "home"))
            .addAction(0, "Stop", actionPendingIntent(context, BreakType.ALARM, done = true, essential = false))
            .addAction(0, "+5 min", actionPendingIntent(context, BreakType.ALARM, done = false, essential = false))

        // Ongoing so it cannot be swiped away, and it times out after 120000 ms (2 minutes).
        val notification = builder
            .setOngoing(true)
            .setTimeoutAfter(120_000)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()
            .apply { flags = flags or Notification.FLAG_INSISTENT } // repeat the sound until handled
        // Uses id 3000, so a new timer-done alert replaces one still showing.
        postNotification(context, notificationId(BreakType.ALARM, 0), notification)

        // Notifications are blocked, so alert with vibration level 3 instead.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            ScreenPalsUtils.vibratePattern(context, 3)
        }
    }
}
