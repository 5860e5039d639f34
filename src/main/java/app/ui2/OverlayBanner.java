/*
 * Two-argument callback that draws a button through o0.h2_2.k. The button's enabled state comes
 * from enabledState, its colours from o0.y_2.b, and its content from
 * ImageHolder.bannerButtonContent. Its click action is a DismissAction built from the six stored
 * inputs and kept in the slot read by J and written by d0, so later calls can reuse one instance.
 */
package app.ui2;

import android.content.Context;

import app.pal.Pal;
import com.teldalix.screenpals.PalsApp;

public final class OverlayBanner implements z9.e_2 {
    public final boolean showBanner;
    public final PalsApp app;
    public final Pal settings;
    public final Context context;
    public final z9.a_2 onDismiss;
    public final r0.s0_2 enabledState;
    public final Pal overlaySettings;

    public OverlayBanner(boolean showBanner, PalsApp app, Pal settings, Context context, z9.a_2 onDismiss, r0.s0_2 state, Pal overlaySettings) {
        this.showBanner = showBanner;
        this.app = app;
        this.settings = settings;
        this.context = context;
        this.onDismiss = onDismiss;
        this.enabledState = state;
        this.overlaySettings = overlaySettings;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        r0.o_2 composer = ((r0.o_2) p1);
        int intValue = ((Integer) p2).intValue();
        // When the low two bits of p2 equal 2 and composer.A() is true, the body is skipped
        // through composer.O(); for example, p2 = 6 gives 6 & 3 = 2.
        if (((((intValue) & 3) == 2) && composer.A())) {
            composer.O();
        } else {
            // enabledState must hold a Boolean; a null value makes the unboxing throw
            // NullPointerException.
            boolean enabled = ((Boolean) this.enabledState.getValue()).booleanValue();
            x.b1_2 defaultShape = o0.y_2.a;
            o0.x_2 buttonColors = o0.y_2.b(0L, ((o0.z0_2) composer.k(o0.b1_2.a)).w, composer, 13);
            // The cached DismissAction is rebuilt only when one of these six inputs reports a
            // change or nothing is cached yet.
            boolean changed = composer.g(this.showBanner) | composer.h(this.app) | composer.f(this.settings) | composer.h(this.context) | composer.f(this.onDismiss) | composer.f(this.overlaySettings);
            Object obj = composer.J();
            if ((changed || obj == r0.l_2.a)) {
                DismissAction dismissAction = new DismissAction(this.showBanner, this.app, this.settings, this.context, this.onDismiss, this.overlaySettings);
                composer.d0(dismissAction);
                obj = dismissAction;
            }
            o0.h2_2.k(((z9.a_2) obj), null,  enabled,  null, buttonColors,  null, ImageHolder.bannerButtonContent, composer,  805306368, 490);
        }
        return l9.n_2.a;
    }
}
