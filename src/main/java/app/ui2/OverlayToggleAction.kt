package app.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.billing.SetValueAction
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
        app.appSettings.updateSettings(SetValueAction(24))
        val running = overlayRunning.value

        if (running) {
            // A running overlay is sent back instead of starting a new one
            OverlayHelper.startOverlayService(context, Intent("com.example.screenpals.BACK"))
        } else {
            onPalClick(autoStart, context, palInfo, onDone, fromNotification, pendingPals, showIntro, dialogState, app)
        }
    }
}
