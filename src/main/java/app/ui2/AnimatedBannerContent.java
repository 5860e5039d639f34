/*
 * Two-argument callback that forwards its seven stored values to PalsScreens.renderBuddyCard,
 * adding the first argument cast to r0.o_2 and the result of r0.d_2.Y(1), then returns l9.n_2.a.
 */
package app.ui2;

import app.pal.Keyed;

public final class AnimatedBannerContent implements z9.e_2 {

    public final k1.h_2 image;

    public final Keyed keyed;

    public final float firstValue;

    public final float secondValue;

    public final int count;

    public final String label;

    public final z9.e_2 content;

    public AnimatedBannerContent(final k1.h_2 a, final Keyed b, final float c, final float d, final int f, final String g, final z9.e_2 h, final int n) {
        this.image = a;
        this.keyed = b;
        this.firstValue = c;
        this.secondValue = d;
        this.count = f;
        this.label = g;
        this.content = h;
    }

    public final Object invoke(final Object o, final Object o2) {
        final int y = r0.d_2.Y(1);
        // The value from Y(1) is fixed and does not depend on any field, unlike classes here that
        // OR a stored int with 1.
        PalsScreens.renderBuddyCard(this.image, this.keyed, this.firstValue, this.secondValue, this.count, this.label, this.content, (r0.o_2) o, y);
        return l9.n_2.a;
    }
}
