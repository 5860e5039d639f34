/*
 * Provides a static composition local for a reduced-motion flag and a check that reads the system
 * animator duration scale through an activity's content resolver.
 */
package app.ui2;

import android.provider.Settings;

import com.teldalix.screenpals.MainActivity;
import app.overlay.DefaultValueSupplier;

public abstract class ReducedMotionUtils {
    public static final androidx.compose.runtime.ProvidableCompositionLocal<Boolean> LocalReducedMotion;

    static {
        // staticCompositionLocalOf takes this DefaultValueSupplier as the source of the value read
        // where no provider sets one.
        DefaultValueSupplier defaultValue = new DefaultValueSupplier(13);
        LocalReducedMotion = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(defaultValue);
    }

    // Animations count as disabled when the system animator duration scale is zero; a failed lookup counts as enabled.
    public static final boolean isReducedMotionEnabled(MainActivity activity) {
        Object result;
        try {
            // A missing setting reads as the 1.0 default, so only an explicit zero counts; e.g. a
            // scale of 0.5 gives false.
            float scale = Settings.Global.getFloat(activity.getContentResolver(), "animator_duration_scale", 1.0F);
            boolean disabled = false;
            if(scale == 0.0F) {
                disabled = true;
            }

            result = disabled;
        } catch (Throwable error) {
            result = m9.x_2.m(error);
        }

        Boolean fallback = Boolean.valueOf(false);
        // The stored result is checked against l9.i_2; on a match, which is what the catch
        // produces, false is returned, otherwise the stored Boolean is unboxed.
        return Boolean.valueOf(result instanceof l9.i_2 ? fallback.booleanValue() : ((Boolean)result).booleanValue()).booleanValue();
    }
}
