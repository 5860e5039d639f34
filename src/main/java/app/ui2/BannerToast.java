/*
 * Single-argument callback that takes a Boolean and saves the package toggle built by
 * VoucherLambda.INSTANCE.togglePackage from the stored AppInfo into the app settings. When the
 * value is true for a system app, it also shows a long toast naming the stored label.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.teldalix.screenpals.PalsApp;

public final class BannerToast implements z9.c_2 {
    public final PalsApp app;
    public final AppInfo state;
    public final Context context;
    public final String label;

    public BannerToast(PalsApp app, AppInfo appInfo, Context context, String label) {
        this.app = app;
        this.state = appInfo;
        this.context = context;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a non-null Boolean; the cast or unboxing throws otherwise.
        boolean booleanValue = ((Boolean) p1).booleanValue();
        this.app.getAppSettings().updateSettings(VoucherLambda.INSTANCE.togglePackage(this.state, booleanValue));
        // The toast appears only when switching on for an app with isSystemApp set; switching off
        // just saves the setting.
        if (booleanValue && this.state.isSystemApp) {
            Toast.makeText(this.context, "Some banking apps won't take taps while " + this.label + " is on top", Toast.LENGTH_LONG).show();
            return l9.n_2.a;
        }
        return l9.n_2.a;
    }
}
