/*
 * No-argument action that puts the stored ShopPlan into state. All three kind branches do the
 * same, so kind has no effect.
 */
package app.ui2;

import app.pal.ShopPlan;

public final class ValueSetter implements z9.a_2 {
    public final int kind;
    public final ShopPlan value;
    public final r0.s0_2 state;

    /**
     * The ShopPlan reference is kept as value and written to state as is on each call.
     */
    public ValueSetter(ShopPlan shopPlan, r0.s0_2 state, int kind) {
        this.kind = kind;
        this.value = shopPlan;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.state.setValue(this.value);
                return l9.n_2.a;
            case 1:
                this.state.setValue(this.value);
                return l9.n_2.a;
            default:
                this.state.setValue(this.value);
                return l9.n_2.a;
        }
    }
}
