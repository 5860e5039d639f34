/*
 * Two-argument callback that renders PalsScreens.OnboardingStepCard from the stored PalTint, four
 * strings, weight and onClick. It passes flags OR 1 through r0.d_2.Y and puts changed last.
 */
package app.ui2;

public final class LabeledSlider implements z9.e_2 {
    public final PalTint scope;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final String label;
    public final float weight;
    public final z9.a_2 onClick;
    public final z0.a_2 shape;
    public final int flags;
    public final int changed;

    public LabeledSlider(PalTint palTint, String title, String subtitle, String caption, String label, float weight, z9.a_2 onClick, z0.a_2 shape, int flags, int changed) {
        this.scope = palTint;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.label = label;
        this.weight = weight;
        this.onClick = onClick;
        this.shape = shape;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        r0.o_2 composer = (r0.o_2) p1;
        ((Integer) p2).getClass();
        // shape is cast to kotlin.jvm.functions.Function3 only at call time, so a z0.a_2 that does
        // not implement that interface fails here with ClassCastException rather than at
        // construction.
        PalsScreens.OnboardingStepCard(this.scope, this.title, this.subtitle, this.caption, this.label, this.weight, this.onClick, (kotlin.jvm.functions.Function3) this.shape, composer, r0.d_2.Y(this.flags | 1), this.changed);
        return l9.n_2.a;
    }
}
