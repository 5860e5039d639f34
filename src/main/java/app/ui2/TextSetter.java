/*
 * No-argument action that updates state and then passes the stored string to onResult: kind 0 sets
 * state to false, and any other kind sets it to null.
 */
package app.ui2;

public final class TextSetter implements z9.a_2 {
    public final int kind;
    public final z9.c_2 onResult;
    public final String value;
    public final r0.s0_2 state;

    public TextSetter(z9.c_2 onResult, String value, r0.s0_2 state, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // State is changed before onResult runs, so a callback that reads state already
                // sees the new value.
                this.state.setValue(false);
                onResult.invoke(value);
                return l9.n_2.a;
            default:
                this.state.setValue(null);
                onResult.invoke(value);
                return l9.n_2.a;
        }
    }
}
