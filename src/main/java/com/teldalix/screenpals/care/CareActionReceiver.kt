package com.teldalix.screenpals.care

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.model.BreakType
import app.reminder.ReminderHelper

/** The buttons of the care and timer notifications (CareNotifications.actionPendingIntent). */
class CareActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val kind = runCatching { BreakType.valueOf(intent.getStringExtra("kind") ?: return) }.getOrNull() ?: return
        ReminderHelper.applyReminderAction(
            context,
            kind,
            intent.getBooleanExtra("done", false),
            intent.getIntExtra("alarm_id", 0),
            intent.getBooleanExtra("skip", false),
        )
    }
}
