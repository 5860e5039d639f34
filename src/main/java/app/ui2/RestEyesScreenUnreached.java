package app.ui2;

import app.pal.Pal;

/**
 * Moved unchanged from RestEyesScreen.java: its variant 0, the two-callback constructor and the
 * body that calls PalsScreens.RestEyesSection, which the first commit does not hold. Nothing
 * constructs this variant; not built.
 */
public final class RestEyesScreenUnreached implements z9.e_2 {
    public final int variant;
    public final Pal $pal;
    public final Object $app;
    public final boolean $hasUsageAccess;
    public final boolean $hasAltAccess;
    public final Object $settingsState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        l9.n_2 unit = l9.n_2.a;
        Object settingsState = this.$settingsState;
        Object app = this.$app;
        switch (variant) {
            case 0:
                {
                    z9.a_2 first = (z9.a_2) app;
                    z9.a_2 second = (z9.a_2) settingsState;
                    r0.o_2 composer = (r0.o_2) obj;
                    // Case 0 always passes r0.d_2.Y(1), whatever changed value the constructor
                    // got.
                    int changed = r0.d_2.Y(1);
                    PalsScreens.RestEyesSection(this.$pal, $hasUsageAccess, this.$hasAltAccess, first, second, composer, changed);
                    return unit;
                }
        }
        return unit;
    }

    /**
     * Variant 0; the changed argument is not stored.
     */
    public RestEyesScreenUnreached(Pal pal, boolean hasUsageAccess, boolean hasAltAccess, z9.a_2 first, z9.a_2 second, int changed) {
        this.variant = 0;
        this.$pal = pal;
        this.$hasUsageAccess = hasUsageAccess;
        this.$hasAltAccess = hasAltAccess;
        this.$app = first;
        this.$settingsState = second;
    }
}
