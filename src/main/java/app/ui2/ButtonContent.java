/*
 * Two-argument callback with two modes, fixed by the constructor used. Variant 0 renders
 * PalScreensKt.ValueRow from text, number and action, and variant 1 passes text and action to
 * OnboardingSteps.saveProgressStep. The second argument must be an Integer, or the cast throws
 * ClassCastException.
 */
package app.ui2;

public final class ButtonContent implements z9.e_2 {

    public final int variant;

    public final String text;

    public final z9.a_2 action;

    public final int number;

    /**
     * Builds variant 0; the text and number parameters come in a different order than in the
     * variant-1 constructor.
     */
    public ButtonContent(int i, int i2, String option, z9.a_2 action) {
        this.variant = 0;
        this.text = option;
        this.number = i;
        this.action = action;
    }

    /**
     * Builds variant 1, where number is later OR-ed with 1 before it reaches Y.
     */
    public ButtonContent(String str, z9.a_2 action, int step) {
        this.variant = 1;
        this.text = str;
        this.action = action;
        this.number = step;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        switch (this.variant) {
            case 0: {
                r0.o_2 composer1 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                // Variant 0 passes a fixed Y(7), whatever number holds.
                int changed = r0.d_2.Y(7);
                PalScreensKt.ValueRow(this.text, this.number, this.action, composer1, changed);
                return l9.n_2.a;
            }
            default: {
                r0.o_2 composer2 = (r0.o_2) composer;
                ((Integer) arg1).intValue();
                // For example, number 6 gives Y(7) and number 7 stays Y(7).
                int changedFixed0 = r0.d_2.Y(this.number | 1);
                OnboardingSteps.saveProgressStep(this.text, this.action, composer2, changedFixed0);
                return l9.n_2.a;
            }
        }
    }
}
