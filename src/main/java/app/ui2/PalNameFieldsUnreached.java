// The default variant of PalNameFields.invoke moved here unchanged: one button built from both
// states through PlanAction and the content ImageHolder.buttonContent, which the first commit does
// not hold. Nothing builds this variant (PalEditorContent builds variant 0). This file is not built
// (README's not-built list).
package app.ui2;

final class PalNameFieldsUnreached {
    static Object unreachedVariant(int i, r0.s0_2 mutableState, r0.s0_2 mutableState2, Object obj, Object changedArg) {
        switch (i) {
            default:
                r0.o_2 composer2 = (r0.o_2) obj;
                int changed2 = ((Integer) changedArg).intValue();
                if ((changed2 & 3) != 2 || !composer2.A()) {
                    Object buttonAction = composer2.J();
                    if (buttonAction == r0.l_2.a) {
                        // Argument order is firstState, then secondState.
                        buttonAction = new PlanAction(1, mutableState2, mutableState);
                        composer2.d0(buttonAction);
                    }
                    o0.h2_2.k((z9.a_2) buttonAction, null, false, null, null, null, ImageHolder.buttonContent, composer2, 805306374, 510);
                } else {
                    composer2.O();
                }
                return l9.n_2.a;
        }
    }
}
