/*
 * Defers a call to `shims.PalUiMangled.stepsCard` with the stored modifier, float and int. It
 * passes `r0.d_2.Y($changed | 1)` and `$defaultMask` as the last two arguments, ignores its own
 * second argument and returns `l9.n_2.a`.
 */
package app.ui2;

public final class ProgressBlock implements z9.e_2 {
    public final d1.q_2 $r;
    public final float $animating;
    public final int $oldState;
    public final int $changed;
    public final int $defaultMask;

    public ProgressBlock(d1.q_2 modifier, float animating, int oldState, int changed, int defaultMask) {
        this.$r = modifier;
        this.$animating = animating;
        this.$oldState = oldState;
        this.$changed = changed;
        this.$defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.o_2 composer = (r0.o_2) obj;
        int force = r0.d_2.Y($changed | 1);
        shims.PalUiMangled.stepsCard($r, $animating, $oldState, composer, force, this.$defaultMask);
        return l9.n_2.a;
    }
}
