/*
 * Two-argument callback whose content field holds a d1.q_2 in variant 0 and a Pal in any other
 * variant. Variant 0 passes it to PalViews.showConfetti, with changedFlags OR-ed with 1 through Y.
 * The other variant skips rendering when the low two bits of its second argument are 2 and A()
 * returns true. Otherwise it calls showLockScreenSetup with the pal's name.
 */
package app.ui2;

import app.pal.Pal;

public final class ThemedRowContent implements z9.e_2 {

    public final int variant;

    public final Object content;

    public final int changedFlags;

    /**
     * The first int becomes changedFlags and the second becomes the variant.
     */
    public ThemedRowContent(int i, int i2, Object pal) {
        this.variant = i2;
        this.content = pal;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        int i = this.variant;
        Object pal = this.content;
        int changed = this.changedFlags;
        switch (i) {
            case 0: {
                d1.q_2 chain1 = (d1.q_2) pal;
                r0.o_2 composer1 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                int changedFixed0 = r0.d_2.Y(changed | 1);
                PalViews.showConfetti(chain1, composer1, changedFixed0);
                return l9.n_2.a;
            }
            default: {
                Pal pal2 = (Pal) pal;
                r0.o_2 composer2 = (r0.o_2) composer;
                int changed2 = ((Integer) arg1).intValue();
                if ((changed2 & 3) != 2 || !composer2.A()) {
                    // Falls back to "Your pal" when either the pal or its name is null, so a
                    // missing pal still renders.
                    String name = pal2 == null || pal2.name == null ? "Your pal" : pal2.name;
                    // changedFlags goes in as the first argument here, unchanged rather than OR-ed
                    // with 1 as in variant 0.
                    PalsScreens.showLockScreenSetup(changed, 0, name, composer2);
                } else {
                    composer2.O();
                }
                return l9.n_2.a;
            }
        }
    }
}
