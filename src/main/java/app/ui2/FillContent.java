/*
 * Draws a `PalAnimationView` for the stored `Keyed` using the modifier
 * `androidx.compose.foundation.layout.c_2.b`. When the low two bits of the second argument equal 2
 * and `A()` is true, it calls `O()` instead and draws nothing.
 */
package app.ui2;

import app.pal.Keyed;
import app.util.ScreenPalsUtils;

public final class FillContent implements z9.e_2 {
    public final int variant;
    public final Keyed $d;

    public FillContent(Keyed keyed, int variant) {
        this.variant = variant;
        this.$d = keyed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        r0.o_2 composer = (r0.o_2) obj;
        int changed = (Integer) obj2;
        // Both branches run identical code, so `variant` does not change what is drawn.
        switch (variant) {
            case 0:
                if ((changed & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.c_2.b;
                    app.common.PalAnimationViewKt.PalAnimationView($d, fill, composer, 48, 0);
                }
                return l9.n_2.a;
            default:
                if ((changed & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    androidx.compose.ui.Modifier fill = androidx.compose.foundation.layout.c_2.b;
                    app.common.PalAnimationViewKt.PalAnimationView($d, fill, composer, 48, 0);
                }
                return l9.n_2.a;
        }
    }
}
