/*
 * Lets the overlay service close its menu panel when a touch lands outside that panel. onTouch
 * returns false on both paths, so it never consumes the event.
 */
package app.overlay;

import android.view.MotionEvent;
import android.view.View;

import com.teldalix.screenpals.overlay.OverlayService;


public final class OverlayTouchListener implements View.OnTouchListener {
    public final OverlayService service;

    public OverlayTouchListener(OverlayService overlayService) {
        this.service = overlayService;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        var runningFlow = OverlayService.isRunningFlow;
        // ACTION_OUTSIDE: a touch outside the menu closes it.
        if (motionEvent.getActionMasked() != 4) {
            // Any action other than ACTION_OUTSIDE is passed on with no effect.
            return false;
        }
        this.service.removeMenuPanel();
        return false;
    }
}
