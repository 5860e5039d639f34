/*
 * No-argument action that, by kind, copies the stored text to the clipboard with an "Email copied"
 * or "Device code copied" message, or for any other kind hands the text to
 * OverlayHelper.sendSpeech.
 */
package app.ui2;

import android.content.Context;

import app.overlay.pictures.OverlayHelper;
import com.teldalix.screenpals.overlay.OverlayService;

public final class CopyAction implements z9.a_2 {
    public final int kind;
    public final Context context;
    public final String text;

    public CopyAction(int kind, Context context, String text) {
        this.kind = kind;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 differ only in the confirmation message passed to copyToClipboard.
                PalsScreens.copyToClipboard(this.context, this.text, "Email copied");
                return l9.n_2.a;
            case 1:
                PalsScreens.copyToClipboard(this.context, this.text, "Device code copied");
                return l9.n_2.a;
            default:
                var isRunningFlow = OverlayService.isRunningFlow;
                OverlayHelper.sendSpeech(this.context, this.text);
                return l9.n_2.a;
        }
    }
}
