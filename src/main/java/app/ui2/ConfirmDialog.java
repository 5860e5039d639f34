/*
 * Two-argument callback that renders one of four prompts from the same text, onConfirm and
 * onCancel. Kind 0 draws OnboardingSteps.waterBreakStep, 1 restEyesStep, 2 mealTimesStep and any
 * other kind RevealScreensKt.GiftPrompt. Each branch casts p1 to r0.o_2 and passes r0.d_2.Y(1) as
 * the last argument.
 */
package app.ui2;

public final class ConfirmDialog implements z9.e_2 {
    public final int kind;
    public final String text;
    public final z9.a_2 onConfirm;
    public final z9.a_2 onCancel;

    public ConfirmDialog(String text, z9.a_2 onConfirm, z9.a_2 onCancel, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any kind above 2, not only 3, falls to the GiftPrompt branch.
        switch (kind) {
            case 0:
                // p2 must be an Integer: the cast on the next line throws ClassCastException for
                // any other type, even though its value is not read.
                r0.o_2 composer = (r0.o_2) p1;
                ((Integer) p2).getClass();
                OnboardingSteps.waterBreakStep(this.text, this.onConfirm, this.onCancel, composer, r0.d_2.Y(1));
                return l9.n_2.a;
            case 1:
                r0.o_2 composer2 = (r0.o_2) p1;
                ((Integer) p2).getClass();
                OnboardingSteps.restEyesStep(this.text, this.onConfirm, this.onCancel, composer2, r0.d_2.Y(1));
                return l9.n_2.a;
            case 2:
                r0.o_2 composer3 = (r0.o_2) p1;
                ((Integer) p2).getClass();
                OnboardingSteps.mealTimesStep(this.text, this.onConfirm, this.onCancel, composer3, r0.d_2.Y(1));
                return l9.n_2.a;
            default:
                r0.o_2 composer4 = (r0.o_2) p1;
                ((Integer) p2).getClass();
                RevealScreensKt.GiftPrompt(this.text, this.onConfirm, this.onCancel, composer4, r0.d_2.Y(1));
                return l9.n_2.a;
        }
    }
}
