/*
 * Single-argument callback that forwards an Integer to onResult and then clears state to null. All
 * three kind branches do the same, so kind does not change behaviour.
 */
package app.ui2;

public final class ResultReset implements z9.c_2 {
    public final int kind;
    public final z9.c_2 onResult;
    public final r0.s0_2 state;

    public ResultReset(int kind, r0.s0_2 state, z9.c_2 onResult) {
        this.kind = kind;
        this.onResult = onResult;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                ((Integer) p1).intValue();
                // The Integer cast before forwarding makes a non-Integer argument throw before
                // onResult or the state reset run.
                this.onResult.invoke(p1);
                this.state.setValue(null);
                return l9.n_2.a;
            case 1:
                ((Integer) p1).intValue();
                this.onResult.invoke(p1);
                this.state.setValue(null);
                return l9.n_2.a;
            default:
                ((Integer) p1).intValue();
                this.onResult.invoke(p1);
                this.state.setValue(null);
                return l9.n_2.a;
        }
    }
}
