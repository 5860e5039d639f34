/*
 * Captures every argument of PalsScreens.ProGateScreen and calls it again each time it is invoked
 * with a composer, so the screen is redrawn from the same stored inputs.
 */
package app.ui2;

import java.util.List;

public final class ScreenContentLambda2 implements z9.e_2 {
    public final List comment;
    public final long $age;
    public final d1.q_2 $background;
    public final long $particle;
    public final float $action;
    public final String $icon;
    public final List likes;
    public final boolean clicks;
    public final int $$changed;
    public final int $$default;

    public ScreenContentLambda2(final List comment, final long age, final d1.q_2 background, final long particle, final float action, final String icon, final List likes, final boolean clicks, final int changed, final int defaults) {
        this.comment = comment;
        this.$age = age;
        this.$background = background;
        this.$particle = particle;
        this.$action = action;
        this.$icon = icon;
        this.likes = likes;
        this.clicks = clicks;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final r0.o_2 composer = (r0.o_2) object;
        ((Integer) object2).intValue();
        // Bit 0 is set on the stored changed value before it goes through r0.d_2.Y, while
        // $$default reaches ProGateScreen unchanged.
        final int changed = r0.d_2.Y(this.$$changed | 1);
        PalsScreens.ProGateScreen(this.comment, this.$age, this.$background, this.$particle, this.$action, this.$icon, this.likes, this.clicks, composer, changed, this.$$default);
        return l9.n_2.a;
    }
}
