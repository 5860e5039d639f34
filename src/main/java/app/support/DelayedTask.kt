package app.support

import android.content.Context
import android.content.Intent
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.overlay.OverlayService

/**
 * Kind 7 ends the first-time preview (OverlayHelper.tryStartOverlay): unless the user has put the
 * pal out meanwhile, the overlay started for the preview is stopped.
 */
class DelayedTask(val services: PalsApp, val kind: Int, val context: Context) : Runnable {
    override fun run() {
        if (!services.appSettings.settings.palOut) {
            context.stopService(Intent(context, OverlayService::class.java))
        }
    }
}
