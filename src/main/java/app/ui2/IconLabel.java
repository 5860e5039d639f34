/*
 * Two-argument callback that renders OnboardingKt.OnboardingScreen with the stored action and
 * labelRes, the value iconRes OR 1 passed through r0.d_2.Y, and changed as the last argument.
 * Every branch of the switch makes the same call, so kind does not change what is drawn. p2 must
 * still be an Integer, since the cast throws for any other type.
 */
package app.ui2;

public final class IconLabel implements z9.e_2 {
    public final int kind;
    public final z9.a_2 action;
    /**
     * Passed unchanged as the second argument to OnboardingScreen.
     */
    public final int labelRes;
    /**
     * Used only as the value whose lowest bit is set before r0.d_2.Y; for example 6 becomes 7 and
     * 7 stays 7.
     */
    public final int iconRes;
    /**
     * Passed unchanged as the final argument to OnboardingScreen.
     */
    public final int changed;

    public IconLabel(z9.a_2 action, int labelRes, int iconRes, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Because every case makes the same call, a kind value outside 0 to 5 lands in default
        // with identical behaviour.
        switch (kind) {
            case 0:
                r0.o_2 composer = (r0.o_2) p1;
                ((Integer) p2).intValue();
                OnboardingKt.OnboardingScreen(this.action, this.labelRes, composer, r0.d_2.Y(this.iconRes | 1), this.changed);
                return l9.n_2.a;
            case 1:
                r0.o_2 composer2 = (r0.o_2) p1;
                ((Integer) p2).intValue();
                OnboardingKt.OnboardingScreen(this.action, this.labelRes, composer2, r0.d_2.Y(this.iconRes | 1), this.changed);
                return l9.n_2.a;
            case 2:
                r0.o_2 composer3 = (r0.o_2) p1;
                ((Integer) p2).intValue();
                OnboardingKt.OnboardingScreen(this.action, this.labelRes, composer3, r0.d_2.Y(this.iconRes | 1), this.changed);
                return l9.n_2.a;
            case 3:
                r0.o_2 composer4 = (r0.o_2) p1;
                ((Integer) p2).intValue();
                OnboardingKt.OnboardingScreen(this.action, this.labelRes, composer4, r0.d_2.Y(this.iconRes | 1), this.changed);
                return l9.n_2.a;
            case 4:
                r0.o_2 composer5 = (r0.o_2) p1;
                ((Integer) p2).intValue();
                OnboardingKt.OnboardingScreen(this.action, this.labelRes, composer5, r0.d_2.Y(this.iconRes | 1), this.changed);
                return l9.n_2.a;
            case 5:
                r0.o_2 composer6 = (r0.o_2) p1;
                ((Integer) p2).intValue();
                OnboardingKt.OnboardingScreen(this.action, this.labelRes, composer6, r0.d_2.Y(this.iconRes | 1), this.changed);
                return l9.n_2.a;
            default:
                r0.o_2 composer7 = (r0.o_2) p1;
                ((Integer) p2).intValue();
                OnboardingKt.OnboardingScreen(this.action, this.labelRes, composer7, r0.d_2.Y(this.iconRes | 1), this.changed);
                return l9.n_2.a;
        }
    }
}
