// Shims (GUIDE.md §4.4) for androidx.core members R8 reshaped in the overlay code: the
// WindowInsetsControllerCompat Impl classes built from the window alone (o3.s0_2/t0_2/u0_2).
package shims;

import android.view.Window;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class DeviceShims {
    private DeviceShims() {
    }

    /** new o3.s0_2/t0_2/u0_2(window): the window's insets controller (the Impl is picked by SDK). */
    public static WindowInsetsControllerCompat insetsController(Window window) {
        return WindowCompat.getInsetsController(window, window.getDecorView());
    }
}
