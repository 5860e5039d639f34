package com.teldalix.screenpals.overlay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.overlay.pictures.OverlayHelper
import app.services.AppServices

/**
 * Alarm 500, set by OverlayService when the system takes the pal away: puts it back on screen
 * unless the user has stopped it meanwhile (OverlayHelper.stopOverlay cancels this alarm).
 */
class Revive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (AppServices.from(context).appSettings.settings.palOut && !OverlayService.isRunningFlow.value) {
            OverlayHelper.startOverlay(context)
        }
    }
}
