/*
 * Starts the overlay service with the given intent, then uses the handler to schedule a
 * ViewRemover with the stored flag, callback, window manager and view. run removes nothing itself.
 * Removal and the onDone call happen inside the delayed ViewRemover, so the view stays attached
 * for at least two seconds after the service start request.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.teldalix.screenpals.overlay.OverlayService;

import app.overlay.pictures.OverlayHelper;

public final class DelayedViewRemoval implements Runnable {
    public final Context context;
    public final Intent intent;
    public final Handler handler;
    /**
     * Passed through unchanged. When false, the delayed task only invokes onDone.
     */
    public final boolean removeView;
    public final z9.a_2 onDone;
    public final WindowManager windowManager;
    public final View view;

    public DelayedViewRemoval(Context context, Intent intent, Handler handler, boolean z, z9.a_2 onDone, WindowManager windowManager, View view) {
        this.context = context;
        this.intent = intent;
        this.handler = handler;
        this.removeView = z;
        this.onDone = onDone;
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public final void run() {
        var runningFlow = OverlayService.isRunningFlow;
        OverlayHelper.startOverlayService(this.context, this.intent);
        // The delay is 2000 ms. postDelayed runs the task no sooner than that, on the handler's
        // thread.
        this.handler.postDelayed(new ViewRemover(this.removeView, this.onDone, this.windowManager, this.view), 2000L);
    }
}
