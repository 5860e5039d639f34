/*
 * Suspendable job that, when the enabled flag and enabledState are both true and shownState is
 * false, stores the result of OverlayHelper.tryStartOverlay in shownState. d builds a fresh copy
 * bound to a new continuation. invoke runs that copy's j with the l9.n_2 value, and j has no
 * suspension point, so the check finishes in one pass.
 */
package app.ui2;

import android.content.Context;

import app.overlay.pictures.OverlayHelper;
import com.teldalix.screenpals.overlay.OverlayService;

public final class OverlayCheckJob extends s9.i_2 implements z9.e_2 {
    public final boolean enabled;
    public final Context context;
    public final r0.s0_2 enabledState;
    public final r0.s0_2 shownState;

    public OverlayCheckJob(boolean enabled, Context context, r0.s0_2 enabledState, r0.s0_2 shownState, q9.c_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.context = context;
        this.enabledState = enabledState;
        this.shownState = shownState;
    }

    @Override
    public final q9.c_2 d(Object value, q9.c_2 continuation) {
        return new OverlayCheckJob(this.enabled, this.context, this.enabledState, this.shownState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to ja.y_2 only to match the signature; d does not read it and copies the
        // captured fields.
        OverlayCheckJob overlayCheckJob = (OverlayCheckJob) d((ja.y_2) p1, (q9.c_2) p2);
        l9.n_2 unit = l9.n_2.a;
        overlayCheckJob.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        m9.x_2.M(result);
        // Start the overlay once when it is enabled but not yet shown.
        if ((this.enabled && ((Boolean) this.enabledState.getValue()).booleanValue()) && !((Boolean) this.shownState.getValue()).booleanValue()) {
            // A later run is skipped only if the value stored in shownState is true; a false
            // result leaves the start open for the next run.
            r0.s0_2 mutableState = this.shownState;
            var isRunningFlow = OverlayService.isRunningFlow;
            mutableState.setValue(OverlayHelper.tryStartOverlay(this.context));
            return l9.n_2.a;
        }
        return l9.n_2.a;
    }
}
