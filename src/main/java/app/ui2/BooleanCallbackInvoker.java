/*
 * Passes its fixed boolean, boxed, to the stored callback on each invoke and returns l9.n_2.a.
 */
package app.ui2;

public final class BooleanCallbackInvoker implements z9.a_2 {
    public final z9.c_2 callback;
    public final boolean value;

    public BooleanCallbackInvoker(z9.c_2 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(Boolean.valueOf(this.value));
        return l9.n_2.a;
    }
}
