/*
 * Defers one of two composable calls, chosen by `variant`. Variant 0 draws a setting item from an
 * `AppInfo`, the boolean and a `z9.c_2` change callback. Any other variant draws an animated
 * `Drawable` with the boolean and a `d1.q_2` modifier. Both pass `r0.d_2.Y(1)` as the last
 * argument and return `l9.n_2.a`.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

public final class DrawableContent implements z9.e_2 {
    public final int variant;
    /**
     * Holds an `AppInfo` for variant 0 and a `Drawable` otherwise. In the same way, `$extra` holds
     * a `z9.c_2` or a `d1.q_2`.
     */
    public final Object $bmp;
    public final boolean $scroll;
    public final Object $extra;

    public DrawableContent(Object bmp, boolean scroll, Object extra, int changed, int variant) {
        this.variant = variant;
        this.$bmp = bmp;
        this.$scroll = scroll;
        this.$extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    AppInfo appInfo = (AppInfo) this.$bmp;
                    z9.c_2 onChange = (z9.c_2) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    int force = r0.d_2.Y(1);
                    PalsScreens.SettingItem(appInfo, $scroll, onChange, composer, force);
                    break;
                }
            default:
                {
                    Drawable drawable = (Drawable) this.$bmp;
                    d1.q_2 modifier = (d1.q_2) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    int force = r0.d_2.Y(1);
                    RevealScreensKt.AnimatedDrawable(drawable, $scroll, modifier, composer, force);
                    break;
                }
        }
        return l9.n_2.a;
    }
}
