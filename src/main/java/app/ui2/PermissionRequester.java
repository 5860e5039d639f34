/*
 * Chooses what to pass to launcher.Z from index each time it is invoked. Indices 0, 1 and 3 pass
 * m9.x_2.c(), and 2 passes the notification permission. Index 4 and any other value pass activity
 * recognition, but only on API level 29 or higher.
 */
package app.ui2;

import android.os.Build;

public final class PermissionRequester implements z9.a_2 {
    public final int index;
    public final d.i_2 launcher;

    public PermissionRequester(d.i_2 launcher, int index) {
        this.index = index;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.launcher.Z(m9.x_2.c());
                break;
            case 1:
                this.launcher.Z(m9.x_2.c());
                break;
            case 2:
                this.launcher.Z("android.permission.POST_NOTIFICATIONS");
                break;
            case 3:
                this.launcher.Z(m9.x_2.c());
                break;
            case 4:
                // Below API 29 nothing is passed to the launcher, and invoke still returns
                // l9.n_2.a.
                if (Build.VERSION.SDK_INT >= 29) {
                    this.launcher.Z("android.permission.ACTIVITY_RECOGNITION");
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= 29) {
                    this.launcher.Z("android.permission.ACTIVITY_RECOGNITION");
                }
                break;
        }
        return l9.n_2.a;
    }
}
