/*
 * Stores the arguments for one of two PalsScreens calls and replays that call on each invoke. The
 * constructor used decides which call it is. The String payload constructor sets mode 1, which
 * drives StyledCard with 55 through r0.d_2.Y. The callback constructor sets mode 0, which drives
 * ToggleRow with 391 and the stored flags.
 */
package app.ui2;

public final class ParamsRenderer implements z9.e_2 {
    public final String title;
    public final String subtitle;
    public final int flags;
    /**
     * Holds a String in mode 1 and a z9.c_2 in mode 0. Because invoke casts by mode, only the
     * constructors keep the mode and the payload type matched.
     */
    public final Object payload;
    public final boolean enabled;
    public final d1.q_2 state;
    public final int mode;

    /**
     * The changed argument is not stored. StyledCard later receives flags as its third argument.
     */
    public ParamsRenderer(String title, String subtitle, int flags, String payload, boolean enabled, d1.q_2 state, int changed) {
        this.mode = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.payload = payload;
        this.enabled = enabled;
        this.state = state;
    }

    /**
     * The changed argument is dropped here as well. flags becomes the last argument of ToggleRow.
     */
    public ParamsRenderer(String title, String subtitle, boolean enabled, d1.q_2 state, z9.c_2 payload, int changed, int flags) {
        this.mode = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.state = state;
        this.payload = payload;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.o_2 composer;
        switch (this.mode) {
            case 0:
                composer = (r0.o_2) arg1;
                ((Integer) arg2).intValue();
                PalsScreens.ToggleRow(this.title, this.subtitle, this.enabled, this.state, ((z9.c_2) this.payload), composer, r0.d_2.Y(391), this.flags);
                return l9.n_2.a;
            default:
                composer = (r0.o_2) arg1;
                ((Integer) arg2).intValue();
                PalsScreens.StyledCard(this.title, this.subtitle, this.flags, ((String) this.payload), this.enabled, this.state, composer, r0.d_2.Y(55));
                return l9.n_2.a;
        }
    }
}
