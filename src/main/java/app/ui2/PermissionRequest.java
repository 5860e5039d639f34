/*
 * No-argument action whose kind picks one of three permission paths. Kind 0 moves an onboarding
 * step to 1 when granted, and otherwise launches f0.a1_2 in a ja.y_2 scope. Kind 1 asks for
 * notification permission through the launcher or proceeds. Any other kind marks target true, then
 * either starts the overlay or opens overlay-permission settings. context, target and callback are
 * cast per branch, so each constructor must supply the types its kind expects.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.overlay.pictures.OverlayHelper;
import com.teldalix.screenpals.overlay.OverlayService;

public final class PermissionRequest implements z9.a_2 {
    public final int kind;
    public final Object context;
    public final boolean granted;
    public final Object target;
    public final Object callback;

    /**
     * Fixes kind to 1, matching the Context, launcher and callback types that the notification
     * branch casts to.
     */
    public PermissionRequest(Context context, boolean granted, d.i_2 target, z9.a_2 callback) {
        this.kind = 1;
        this.context = context;
        this.granted = granted;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (granted) {
                    OnboardingKt.setStep(1, ((r0.w0_2) target));
                } else {
                    ja.b0_2.p(((ja.y_2) context), null, new f0.a1_2(((b0.d_2) callback), null, 3), 3);
                }
                return l9.n_2.a;
            case 1:
                Context context = ((Context) this.context);
                d.i_2 launcher = ((d.i_2) target);
                z9.a_2 onProceed = ((z9.a_2) (callback));
                // Notification permission only has to be asked for on Android 13 and later.
                boolean needsPrompt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && f3.a_2.a(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED;
                // When granted is false, the device is below Android 13, or the permission is
                // already held, onProceed runs at once.
                if (granted && needsPrompt) {
                    launcher.Z("android.permission.POST_NOTIFICATIONS");
                } else {
                    onProceed.invoke();
                }
                return l9.n_2.a;
            default:
                Context context2 = ((Context) this.context);
                r0.s0_2 state = ((r0.s0_2) target);
                r0.s0_2 state2 = ((r0.s0_2) callback);
                state.setValue(Boolean.TRUE);
                if (granted) {
                    var isRunningFlow = OverlayService.isRunningFlow;
                    state2.setValue(OverlayHelper.tryStartOverlay(context2));
                } else {
                    // Opens the system screen for the draw-over-other-apps permission, aimed at
                    // this package through a package: URI.
                    context2.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context2.getPackageName())));
                }
                return l9.n_2.a;
        }
    }

    public PermissionRequest(boolean granted, Object context, r0.s0_2 target, Object callback, int kind) {
        this.kind = kind;
        this.granted = granted;
        this.context = context;
        this.target = target;
        this.callback = callback;
    }
}
