/*
 * Draws two strings, `$big` then `$small`, through one of two composables chosen by `variant`:
 * `PalsScreens.TwoLineLabel` for 0 and `PalCardKt.headerText` otherwise. Both pass
 * `r0.d_2.Y($changed | 1)` last, so bit 0 of that input is always set.
 */
package app.ui2;

public final class MessageContent implements z9.e_2 {
    public final int variant;
    public final String $big;
    public final String $small;
    public final int $changed;

    public MessageContent(int changed, int variant, String big, String small) {
        this.variant = variant;
        this.$big = big;
        this.$small = small;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        r0.o_2 composer = (r0.o_2) obj;
        switch (variant) {
            case 0:
                {
                    int force = r0.d_2.Y($changed | 1);
                    PalsScreens.TwoLineLabel($big, $small, composer, force);
                    break;
                }
            default:
                {
                    int force = r0.d_2.Y($changed | 1);
                    PalCardKt.headerText($big, $small, composer, force);
                    break;
                }
        }
        return l9.n_2.a;
    }
}
