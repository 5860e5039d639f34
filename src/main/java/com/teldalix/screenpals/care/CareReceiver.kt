package com.teldalix.screenpals.care

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.model.BreakType
import app.overlay.pictures.OverlayHelper
import app.reminder.CareAlarms
import app.reminder.CareNotifications
import app.reminder.rearmCareReminders
import app.reminder.rearmTimers
import app.services.AppServices
import com.teldalix.screenpals.PalsApp

/**
 * Where the care alarms land (CareAlarms): kind "ALARM" is the running timer's backup wake-up,
 * any other kind is a BreakType name whose reminder the pal asks for and the notification shows.
 * After a restart (BOOT_COMPLETED), whose alarms are gone, every reminder and the running timer's
 * wake-up are set again, and the pal the user had out comes back when "come back after a restart"
 * is on. No reminder is asked or posted while Quiet lasts.
 */
class CareReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // PalsApp's start-up rearms too, but in coroutines a receiver's short process may not finish.
            (context.applicationContext as PalsApp).run { rearmCareReminders(); rearmTimers() }
            val settings = AppServices.from(context).appSettings.settings
            if (settings.startOnBoot && settings.palOut && Settings.canDrawOverlays(context)) OverlayHelper.startOverlay(context)
            return
        }
        val kindName = intent.getStringExtra("kind") ?: return
        if (kindName == "ALARM") {
            val timer = AppServices.from(context).timerStore.state.value
            // A wake-up armed for an end that has since moved (+5 min) or been stopped is stale.
            if (!timer.hasEndsAt() || timer.endsAt != intent.getLongExtra("at", 0L)) return
            CareNotifications.showTimerDone(context, timer.minutes)
            return
        }
        val kind = runCatching { BreakType.valueOf(kindName) }.getOrNull() ?: return
        // Each regular alarm fires once, so the next one is set here; a snooze leaves it alone.
        if (!intent.getBooleanExtra("snooze", false)) CareAlarms.scheduleReminder(context, kind)
        if (AppServices.from(context).appSettings.settings.isDndActive) return
        // The pal asks on the screen where it may, and the notification is posted either way.
        OverlayHelper.sendCareAlert(context, kind) { CareNotifications.showReminder(context, kind) }
    }
}
