/*
 * Replays one call with the stored state. Mode 0 draws PawIcons.PawLoader with 7, and any other
 * mode draws PalsScreens.HorizontalDivider with 1; each value goes through r0.d_2.Y. The changed
 * constructor argument is not kept.
 */
package app.ui2;

public final class ScreenSectionRenderer implements z9.e_2 {
    public final int mode;
    public final d1.q_2 state;

    public ScreenSectionRenderer(d1.q_2 state, int changed, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.o_2 composer;
        switch (this.mode) {
            case 0:
                composer = (r0.o_2) arg1;
                ((Integer) arg2).intValue();
                PawIcons.PawLoader(this.state, composer, r0.d_2.Y(7));
                return l9.n_2.a;
            default:
                composer = (r0.o_2) arg1;
                ((Integer) arg2).intValue();
                PalsScreens.HorizontalDivider(this.state, composer, r0.d_2.Y(1));
                return l9.n_2.a;
        }
    }
}
