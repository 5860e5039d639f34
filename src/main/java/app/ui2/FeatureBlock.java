/*
 * On each invoke, forwards the stored enabled flag, label, colors and styleFlags to
 * RevealScreensKt.FadeContent, with 385 passed through r0.d_2.Y.
 */
package app.ui2;

public final class FeatureBlock implements z9.e_2 {
    public final boolean enabled;
    public final String label;
    public final z0.a_2 colors;
    public final int styleFlags;

    /**
     * The changed argument is accepted but not stored; invoke uses the fixed 385 in its place.
     */
    public FeatureBlock(boolean enabled, String label, z0.a_2 colors, int changed, int styleFlags) {
        this.enabled = enabled;
        this.label = label;
        this.colors = colors;
        this.styleFlags = styleFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.o_2 composer = (r0.o_2) arg1;
        ((Integer) arg2).intValue();
        RevealScreensKt.FadeContent(this.enabled, this.label, (kotlin.jvm.functions.Function2) this.colors, composer, r0.d_2.Y(385), this.styleFlags);
        return l9.n_2.a;
    }
}
