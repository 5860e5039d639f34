/*
 * Two-argument callback with three renderings. Variant 0 shows PalsScreens PlanBadge with an
 * action built from text and callback, variant 1 shows PalScreensKt.ChoiceButton, and any other
 * variant shows BottomNav TabBar. Only variant 0 reads the value of its second argument and can
 * skip rendering.
 */
package app.ui2;

import app.tabs.BottomNav;

public final class FieldContent implements z9.e_2 {

    public final int variant;

    public final String text;

    public final z9.c_2 callback;

    /**
     * Always produces variant 0.
     */
    public FieldContent(String str, z9.c_2 action1) {
        this.variant = 0;
        this.text = str;
        this.callback = action1;
    }

    /**
     * The variant comes from the last argument, not from the int named selected.
     */
    public FieldContent(String option, z9.c_2 onSelect, int selected, int i2) {
        this.variant = i2;
        this.text = option;
        this.callback = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        int i = this.variant;
        z9.c_2 function1 = this.callback;
        String str = this.text;
        switch (i) {
            case 0:
                int changed = ((Integer) arg1).intValue();
                r0.o_2 composer2 = (r0.o_2) composer;
                // The body runs unless the low two bits of changed equal 2 and A() also returns
                // true; in that case O() is called instead.
                if ((changed & 3) != 2 || !composer2.A()) {
                    // The two f() results are joined with a non-short-circuit |, so both checks
                    // always run.
                    boolean inputsChanged = composer2.f(function1) | composer2.f(str);
                    Object action = composer2.J();
                    // A new StringCallbackAction with variant 1 is built and passed to d0 when
                    // either f() check is true or J() returns the r0.l_2.a marker. Otherwise the
                    // object from J() is reused.
                    if (inputsChanged || action == r0.l_2.a) {
                        action = new StringCallbackAction(1, str, function1);
                        composer2.d0(action);
                    }
                    PalsScreens.INSTANCE.PlanBadge(str, (z9.a_2) action, composer2, 0);
                } else {
                    composer2.O();
                }
                return l9.n_2.a;
            case 1:
                r0.o_2 composer3 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                int changedFlags1 = r0.d_2.Y(1);
                PalScreensKt.ChoiceButton(str, function1, composer3, changedFlags1);
                return l9.n_2.a;
            default:
                r0.o_2 composer4 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                int changedFlags2 = r0.d_2.Y(1);
                BottomNav.INSTANCE.TabBar(str, function1, composer4, changedFlags2);
                return l9.n_2.a;
        }
    }
}
