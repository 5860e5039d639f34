/*
 * Supplies starting values chosen by a kind number. Kinds 1 to 3 and 8 to 11 pass a start value
 * and n0_2.j to r0.d_2.K, and kinds 4 to 7 pass an int to r0.d_2.I. The remaining kinds return
 * unit, a fixed Boolean, the onboarding page count, the light color set, or a list built from the
 * home route.
 */
package app.overlay;

import app.ui2.AppTheme;
import app.ui2.OnboardingKt;
import app.ui2.ReducedMotionUtils;

import java.util.List;

import r0.b2_2;
import r0.n0_2;

public final class DefaultValueSupplier implements z9.a_2 {
    /**
     * Fixed at construction. Each invoke returns the value for this kind only.
     */
    public final int kind;

    public DefaultValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        l9.n_2 unit = l9.n_2.a;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 16 both return unit.
                return unit;
            case 1:
                return r0.d_2.K(Boolean.FALSE, n0_2.j);
            case 2:
                return r0.d_2.K(null, n0_2.j);
            case 3:
                return r0.d_2.K(0L, n0_2.j);
            case 4:
                return r0.d_2.I(1);
            case 5:
                return r0.d_2.I(0);
            case 6:
                return r0.d_2.I(0);
            case 7:
                return r0.d_2.I(0);
            case 8:
                return r0.d_2.K(Boolean.FALSE, n0_2.j);
            case 9:
                return r0.d_2.K("", n0_2.j);
            case 10:
                return r0.d_2.K(null, n0_2.j);
            case 11:
                return r0.d_2.K(0, n0_2.j);
            case 12:
                // The returned value is fixed.
                return Boolean.TRUE;
            case 13:
                androidx.compose.runtime.ProvidableCompositionLocal reducedMotionLocal = ReducedMotionUtils.LocalReducedMotion;
                return Boolean.FALSE;
            case 14:
                // The size is read at each call, so the result follows whatever onboardingPages
                // holds at that moment.
                return Integer.valueOf(OnboardingKt.onboardingPages.size());
            case 15:
                return AppTheme.lightColors;
            case 16:
                return unit;
            default:
                // Covers every kind above 16 or below 0. Each call copies the entries of the list
                // from u1.c_2.F("home") into a new b1.v_2, so callers never share one list object.
                List list = u1.c_2.F("home");
                b1.v_2 stateList = new b1.v_2();
                stateList.addAll(list);
                return stateList;
        }
    }
}
