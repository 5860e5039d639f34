/*
 * No-argument action that hands the stored value, which may be any object including null, to the
 * stored callback. Both switch branches make the same call, so the variant does not affect the
 * result.
 */
package app.ui2;

public final class ValueCallbackAction implements z9.a_2 {

    public final int variant;

    public final z9.c_2 callback;

    public final Object value;

    public ValueCallbackAction(int i, Object obj, z9.c_2 action1) {
        this.variant = i;
        this.callback = action1;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.value);
                return l9.n_2.a;
            default:
                this.callback.invoke(this.value);
                return l9.n_2.a;
        }
    }
}
