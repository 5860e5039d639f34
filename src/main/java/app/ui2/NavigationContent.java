/*
 * Two-argument callback that renders one of six full screens from PalsScreens or
 * RewardsScreenKtKt, picked by variant. Each screen receives the same stored action and callback.
 * The first argument is cast to r0.o_2, and the second must be an Integer or the cast throws.
 */
package app.ui2;

public final class NavigationContent implements z9.e_2 {

    public final int variant;

    public final z9.a_2 action;

    public final z9.c_2 callback;

    /**
     * The variant comes from i2, the last argument, not from flags.
     */
    public NavigationContent(z9.a_2 clickAction, z9.c_2 function1, int flags, int i2) {
        this.variant = i2;
        this.action = clickAction;
        this.callback = function1;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (this.variant) {
            case 0: {
                r0.o_2 composer = (r0.o_2) arg0;
                ((Integer) arg1).getClass();
                int changed = r0.d_2.Y(1);
                PalsScreens.CreditsScreen(this.action, this.callback, composer, changed);
                return l9.n_2.a;
            }
            case 1: {
                r0.o_2 composer = (r0.o_2) arg0;
                ((Integer) arg1).getClass();
                int changed = r0.d_2.Y(1);
                PalsScreens.helpCenter(this.action, this.callback, composer, changed);
                return l9.n_2.a;
            }
            case 2: {
                r0.o_2 composer = (r0.o_2) arg0;
                ((Integer) arg1).getClass();
                // This branch, for createDialog, is the only one that passes Y(7) instead of Y(1).
                int changed = r0.d_2.Y(7);
                PalsScreens.createDialog(this.action, this.callback, composer, changed);
                return l9.n_2.a;
            }
            case 3: {
                r0.o_2 composer = (r0.o_2) arg0;
                ((Integer) arg1).getClass();
                int changed = r0.d_2.Y(1);
                // Variant 3 is the only screen taken from RewardsScreenKtKt rather than
                // PalsScreens.
                RewardsScreenKtKt.PalCoinsScreen(this.action, this.callback, composer, changed);
                return l9.n_2.a;
            }
            case 4: {
                r0.o_2 composer = (r0.o_2) arg0;
                ((Integer) arg1).getClass();
                int changed = r0.d_2.Y(1);
                PalsScreens.TodayScreen(this.action, this.callback, composer, changed);
                return l9.n_2.a;
            }
            // Covers variant 5 and any value outside 0 to 4, so an unexpected variant still
            // renders WeekScreen.
            default: {
                r0.o_2 composer = (r0.o_2) arg0;
                ((Integer) arg1).getClass();
                int changed = r0.d_2.Y(1);
                PalsScreens.WeekScreen(this.action, this.callback, composer, changed);
                return l9.n_2.a;
            }
        }
    }
}
