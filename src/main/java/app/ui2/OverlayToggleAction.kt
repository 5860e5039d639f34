package app.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import android.provider.Settings
import app.billing.BillingMappers
import app.dialog.DialogState
import app.overlay.pictures.OverlayHelper
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/**
 * Acts as a click handler: when the overlay is already running it only sends the back intent,
 * otherwise it runs the pal start flow.
 */
internal class OverlayToggleAction(
    private val app: PalsApp,
    private val context: Context,
    private val overlayRunning: MutableState<Boolean>,
    private val autoStart: Boolean,
    private val palInfo : Pal,
    private val onDone: (String) -> Unit,
    private val fromNotification: Boolean,
    private val pendingPals : MutableSet<String>,
    private val showIntro : Boolean,
    private val dialogState : DialogState
) : () -> Unit {
    override fun invoke() {
        // Runs before the branch, so it happens on both paths.
        app.appSettings.updateSettings(BillingMappers(24))
        val running = overlayRunning.value

        if (running) {
            // A running overlay is sent back instead of starting a new one
            OverlayHelper.startOverlayService(context, Intent("com.example.screenpals.BACK"))
        } else {
            onPalClick(autoStart, context, palInfo, onDone, fromNotification, pendingPals, showIntro, dialogState, app)
        }
    }
}

/**
 * The pal start flow: [pal] becomes the shown pal. Without the permission to draw over other apps,
 * or with the intro still to show when the start was not asked for at once ([autoStart], or a tap on
 * a notification), the dialog opens for the pal, which waits in [pendingPals]; otherwise the overlay
 * starts and [onDone] gets the pal's id.
 */
internal fun onPalClick(
    autoStart: Boolean,
    context: Context,
    pal: Pal,
    onDone: (String) -> Unit,
    fromNotification: Boolean,
    pendingPals: MutableSet<String>,
    showIntro: Boolean,
    dialogState: DialogState,
    app: PalsApp,
) {
    app.appSettings.updateSettings(PalCopyUpdater(pal, 1))
    if (!Settings.canDrawOverlays(context) || (showIntro && !autoStart && !fromNotification)) {
        pendingPals += pal.id
        dialogState.show(pal)
        return
    }
    pendingPals -= pal.id
    OverlayHelper.startOverlay(context)
    onDone(pal.id)
}
