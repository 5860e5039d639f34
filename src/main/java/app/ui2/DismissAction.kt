package app.ui2

import android.content.Context
import app.overlay.pictures.OverlayHelper
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/**
 * The overlay banner's Stop button (OverlayBanner): the pal leaves the screen, and while the banner
 * shows ([showBanner]) it is closed through [onDismiss].
 */
class DismissAction(
    private val showBanner: Boolean,
    private val app: PalsApp,
    private val pal: Pal,
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val shown: Pal,
) : () -> Unit {
    override fun invoke() {
        OverlayHelper.stopOverlay(context)
        if (showBanner) onDismiss()
    }
}
