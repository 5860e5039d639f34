/*
 * Forwards its mode, callback and enabled flag to WellbeingUi.WellbeingScreen on each invoke, with
 * 1 passed through r0.d_2.Y. The changed constructor argument is dropped.
 */
package app.ui2;

public final class ToggleWrapper implements z9.e_2 {
    public final int mode;
    public final z9.c_2 onChange;
    public final boolean enabled;

    public ToggleWrapper(int mode, z9.c_2 onChange, boolean pal, int changed) {
        this.mode = mode;
        this.onChange = onChange;
        this.enabled = pal;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.o_2 composer = (r0.o_2) arg1;
        ((Integer) arg2).intValue();
        WellbeingUi.WellbeingScreen(this.mode, this.onChange, this.enabled, composer, r0.d_2.Y(1));
        return l9.n_2.a;
    }
}
