/*
 * Two-argument callback that renders PalsScreens.expandableSection with the stored FaqItem,
 * PalSection, enabled flag and both callbacks, passing r0.d_2.Y(1) last. The changed constructor
 * argument does not reach the call.
 */
package app.ui2;

public final class ModeToggle implements z9.e_2 {
    public final FaqItem viewModel;
    public final PalsScreens.PalSection palette;
    public final boolean enabled;
    public final z9.a_2 onClick;
    public final z9.c_2 onChange;

    public ModeToggle(FaqItem viewModel, PalsScreens.PalSection palette, boolean enabled, z9.a_2 onClick, z9.c_2 onChange, int changed) {
        this.viewModel = viewModel;
        this.palette = palette;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        r0.o_2 composer = (r0.o_2) p1;
        ((Integer) p2).getClass();
        PalsScreens.expandableSection(this.viewModel, this.palette, this.enabled, this.onClick, this.onChange, composer, r0.d_2.Y(1));
        return l9.n_2.a;
    }
}
