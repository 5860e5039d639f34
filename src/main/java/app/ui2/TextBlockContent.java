/*
 * Defers a call to `shims.PalUiMangled.metricRing`, passing the seven stored values in constructor
 * order, then `r0.d_2.Y($changed | 1)`, then `$max`. It ignores its own second argument and
 * returns `l9.n_2.a`.
 */
package app.ui2;

public final class TextBlockContent implements z9.e_2 {
    public final float $fontSize;
    public final String $color;
    public final String $label;
    public final long $gold;
    public final d1.q_2 $modifier;
    public final float $green;
    public final z9.a_2 $progress;
    /**
     * Read only after ORing with 1 and passing through `r0.d_2.Y`; `$max`, by contrast, reaches
     * `metricRing` unchanged.
     */
    public final int $changed;
    public final int $max;

    public TextBlockContent(float fontSize, String color, String label, long gold, d1.q_2 modifier, float green,
            z9.a_2 progress, int changed, int max) {
        this.$fontSize = fontSize;
        this.$color = color;
        this.$label = label;
        this.$gold = gold;
        this.$modifier = modifier;
        this.$green = green;
        this.$progress = progress;
        this.$changed = changed;
        this.$max = max;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.o_2 composer = (r0.o_2) obj;
        int force = r0.d_2.Y($changed | 1);
        shims.PalUiMangled.metricRing($fontSize, $color, $label, $gold, this.$modifier, $green, $progress, composer, force, $max);
        return l9.n_2.a;
    }
}
