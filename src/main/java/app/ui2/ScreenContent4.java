/*
 * Two-argument callback that renders PalsScreens.planSheet for the stored ShopPlan with its action
 * and callback. Both switch branches make the same call, so the variant does not change the
 * output. changedFlags is OR-ed with 1 before Y, so 4 becomes 5 and 5 stays 5.
 */
package app.ui2;

import app.pal.ShopPlan;

public final class ScreenContent4 implements z9.e_2 {

    public final int variant;

    public final ShopPlan plan;

    public final z9.a_2 action;

    public final z9.c_2 callback;

    public final int changedFlags;

    /**
     * The variant comes from the last argument, and changedFlags from the one before it.
     */
    public ScreenContent4(ShopPlan shopPlan, z9.a_2 action, z9.c_2 action1, int i, int i2) {
        this.variant = i2;
        this.plan = shopPlan;
        this.action = action;
        this.callback = action1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        switch (this.variant) {
            case 0: {
                r0.o_2 composer1 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                int changed = r0.d_2.Y(this.changedFlags | 1);
                PalsScreens.planSheet(this.plan, this.action, this.callback, composer1, changed);
                return l9.n_2.a;
            }
            default: {
                r0.o_2 composer2 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                int changed2 = r0.d_2.Y(this.changedFlags | 1);
                PalsScreens.planSheet(this.plan, this.action, this.callback, composer2, changed2);
                return l9.n_2.a;
            }
        }
    }
}
