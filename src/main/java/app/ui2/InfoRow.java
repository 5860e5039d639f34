/*
 * Two-argument callback that renders PalsScreens.infoCard with the four stored strings, the
 * PalTint and the modifier. It passes the fixed value 24967 through r0.d_2.Y rather than a value
 * supplied by the caller.
 */
package app.ui2;

public final class InfoRow implements z9.e_2 {
    public final String title;
    public final String subtitle;
    public final String detail;
    public final String caption;
    /**
     * Holds the PalTint argument, which infoCard receives as its fifth parameter.
     */
    public final PalTint viewModel;
    public final d1.q_2 modifier;

    public InfoRow(String title, String subtitle, String detail, String caption, PalTint palTint, d1.q_2 modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.caption = caption;
        this.viewModel = palTint;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        r0.o_2 composer = (r0.o_2) p1;
        ((Integer) p2).getClass();
        PalsScreens.infoCard(this.title, this.subtitle, this.detail, this.caption, this.viewModel, this.modifier, composer, r0.d_2.Y(24967));
        return l9.n_2.a;
    }
}
