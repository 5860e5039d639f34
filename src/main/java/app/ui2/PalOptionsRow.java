/*
 * Holds a label and six callbacks for PalsScreens.OptionsRow and renders that row when invoked
 * with a composer. Both switch branches make the same call with the same constant flags, so the
 * output does not depend on variant.
 */
package app.ui2;

public final class PalOptionsRow implements z9.e_2 {
    public final String label;
    public final z9.a_2 onClose;
    public final z9.c_2 onValueChange;
    public final z9.a_2 onFirstAction;
    public final z9.a_2 onSecondAction;
    public final z9.a_2 onThirdAction;
    public final z9.c_2 onOptionChange;
    // Selects which composable body this instance renders.
    public final int variant;

    /**
     * Only the label, the six callbacks and variant are stored; the int before variant is not
     * kept.
     */
    public PalOptionsRow(String label, z9.a_2 onClose, z9.c_2 onValueChange, z9.a_2 onFirstAction, z9.a_2 onSecondAction, z9.a_2 onThirdAction, z9.c_2 onOptionChange, int ignored, int variant) {
        this.variant = variant;
        this.label = label;
        this.onClose = onClose;
        this.onValueChange = onValueChange;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onOptionChange = onOptionChange;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                r0.o_2 composer = (r0.o_2) composerObject;
                // The flags come from the constant 3073 passed through r0.d_2.Y and never from
                // changedObject, so the caller's flags do not reach OptionsRow.
                int changed = r0.d_2.Y(3073);
                PalsScreens.OptionsRow(this.label, this.onClose, this.onValueChange, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onOptionChange, composer, changed);
                break;
            }
            // Taken by every variant other than 0; its body matches case 0.
            default: {
                r0.o_2 composer = (r0.o_2) composerObject;
                int changed = r0.d_2.Y(3073);
                PalsScreens.OptionsRow(this.label, this.onClose, this.onValueChange, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onOptionChange, composer, changed);
                break;
            }
        }
        return l9.n_2.a;
    }
}
