/*
 * Moves the onboarding step held in an `r0.w0_2` by calling `OnboardingKt.setStep` with a target
 * chosen by `variant`. Variant 0 goes back one from `step.g()`, variants 1 to 8 jump to fixed
 * steps, and any other value goes to step 1.
 */
package app.ui2;

public final class StepAction implements z9.a_2 {
    // Selects which onboarding step this action moves to.
    public final int variant;
    public final r0.w0_2 $step$delegate;

    public StepAction(int variant, r0.w0_2 step) {
        this.variant = variant;
        this.$step$delegate = step;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    r0.w0_2 step = this.$step$delegate;
                    // This is a relative move: if `g()` returns 3, the step becomes 2.
                    OnboardingKt.setStep(step.g() - 1, step);
                    break;
                }
            case 1:
                OnboardingKt.setStep(2, this.$step$delegate);
                break;
            case 2:
                OnboardingKt.setStep(5, this.$step$delegate);
                break;
            case 3:
                OnboardingKt.setStep(3, this.$step$delegate);
                break;
            // Variants 4, 6, 7 and 8 all lead to step 6; variants 1, 3, 5 and 2 lead to steps 2,
            // 3, 4 and 5.
            case 4:
                OnboardingKt.setStep(6, this.$step$delegate);
                break;
            case 5:
                OnboardingKt.setStep(4, this.$step$delegate);
                break;
            case 6:
                OnboardingKt.setStep(6, this.$step$delegate);
                break;
            case 7:
                OnboardingKt.setStep(6, this.$step$delegate);
                break;
            case 8:
                OnboardingKt.setStep(6, this.$step$delegate);
                break;
            default:
                OnboardingKt.setStep(1, this.$step$delegate);
                break;
        }
        return l9.n_2.a;
    }
}
