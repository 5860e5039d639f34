/*
 * When invoked, reads the entry at a fixed index of a captured list, casts it to ShopPlan and
 * stores it in the captured selection state, then returns l9.n_2.a. Every branch value runs the
 * same steps.
 */
package app.ui2;

import java.util.List;

import app.pal.ShopPlan;

public final class ListItemSetAction implements z9.a_2 {
    public final int branch;
    public final List $plans;
    public final int $index;
    public final r0.s0_2 $selected;

    public ListItemSetAction(final List plans, final int index, final r0.s0_2 selected, final int branch) {
        this.branch = branch;
        this.$plans = plans;
        this.$index = index;
        this.$selected = selected;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                // The list is read at invoke time, not at construction; List.get throws
                // IndexOutOfBoundsException for an index outside it, and a non-ShopPlan entry
                // fails the cast.
                final ShopPlan shopPlan = (ShopPlan) this.$plans.get(this.$index);
                this.$selected.setValue(shopPlan);
                break;
            }
            default: {
                final ShopPlan shopPlan = (ShopPlan) this.$plans.get(this.$index);
                this.$selected.setValue(shopPlan);
                break;
            }
        }
        return l9.n_2.a;
    }
}
