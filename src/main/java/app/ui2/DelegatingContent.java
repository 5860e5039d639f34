/*
 * Keeps the arguments for PalsScreens.ActionRow and replays that call each time invoke gets a
 * composer and an integer. The integer is unboxed but not used.
 */
package app.ui2;

import app.pal.Pal;

public final class DelegatingContent implements z9.e_2 {
    public final Pal pal;
    public final int styleId;
    public final x.z0_2 style;
    public final z0.a_2 colors;
    public final z9.c_2 onPrimary;
    public final z9.c_2 onSecondary;
    public final z9.c_2 onTertiary;
    public final int changedFlags;

    public DelegatingContent(Pal pal, int styleId, x.z0_2 style, z0.a_2 colors, z9.c_2 onPrimary, z9.c_2 onSecondary, z9.c_2 onTertiary, int changedFlags) {
        this.pal = pal;
        this.styleId = styleId;
        this.style = style;
        this.colors = colors;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.o_2 composer = (r0.o_2) arg1;
        ((Integer) arg2).intValue();
        // The stored changedFlags has bit 0 set before it goes through r0.d_2.Y. For example, a
        // stored 4 is passed as 5, and a stored 5 stays 5.
        PalsScreens.ActionRow(this.pal, this.styleId, this.style, (kotlin.jvm.functions.Function2) this.colors, this.onPrimary, this.onSecondary, this.onTertiary, composer, r0.d_2.Y(this.changedFlags | 1));
        return l9.n_2.a;
    }
}
