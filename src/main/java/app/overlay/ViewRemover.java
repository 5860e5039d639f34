/*
 * Runs after DelayedViewRemoval's two-second delay. It detaches the view from the window manager
 * when removeView is set, then invokes onDone.
 */
package app.overlay;

import android.view.View;
import android.view.WindowManager;

import com.teldalix.screenpals.overlay.OverlayService;


public final class ViewRemover implements Runnable {
    public final boolean removeView;
    public final z9.a_2 onDone;
    public final WindowManager windowManager;
    public final View view;

    public ViewRemover(boolean z, z9.a_2 onDone, WindowManager windowManager, View view) {
        this.removeView = z;
        this.onDone = onDone;
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public final void run() {
        WindowManager windowManager = this.windowManager;
        View view = this.view;
        if (this.removeView) {
            var runningFlow = OverlayService.isRunningFlow;
            try {
                // Any Throwable here, such as the IllegalArgumentException raised for a view that
                // is not attached, is caught and given to m9.x_2.m instead of escaping run
                // directly.
                windowManager.removeViewImmediate(view);
            } catch (Throwable error) {
                m9.x_2.m(error);
            }
        }
        // onDone runs whether or not removal was requested.
        this.onDone.invoke();
    }
}
