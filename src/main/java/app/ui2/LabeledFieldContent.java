/*
 * Captures the arguments of one RevealScreensKt.RevealCard call and replays them with the composer
 * passed to invoke.
 */
package app.ui2;

public final class LabeledFieldContent implements z9.e_2 {
    public final String label;
    public final d1.q_2 modifier;
    public final float width;
    public final float height;
    public final String hint;
    public final boolean enabled;
    public final boolean singleLine;
    public final z9.a_2 onDone;
    public final z0.a_2 content;
    public final int changed;

    public LabeledFieldContent(String label, d1.q_2 modifier, float width, float height, String hint, boolean enabled, boolean singleLine, z9.a_2 onDone, z0.a_2 content, int changed) {
        this.label = label;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.hint = hint;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.onDone = onDone;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        r0.o_2 composer = (r0.o_2) object;
        ((Number) object2).intValue();
        // The stored changed value is combined with 1 before r0.d_2.Y. The replayed call therefore
        // keeps the original flags plus the lowest bit, and the integer passed to invoke plays no
        // part.
        int i = r0.d_2.Y(this.changed | 1);
        // content is cast to Function3 here, so it must implement that interface or the cast
        // throws.
        RevealScreensKt.RevealCard(this.label, this.modifier, this.width, this.height, this.hint, this.enabled, this.singleLine, this.onDone, (kotlin.jvm.functions.Function3) this.content, composer, i);
        return l9.n_2.a;
    }
}
