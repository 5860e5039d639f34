package app.ui2;

public final class ShapeLayoutLambda implements z9.e_2 {
    public final float $alpha;
    public final d1.q_2 $modifier;
    public final long $back;
    public final int $$changed;
    public final int $$default;

    public ShapeLayoutLambda(final float alpha, final int changed, final int defaults, final long back, final d1.q_2 modifier) {
        this.$alpha = alpha;
        this.$modifier = modifier;
        this.$back = back;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        final r0.o_2 composer = (r0.o_2) object;
        ((Integer) object2).intValue();
        final int changed = r0.d_2.Y(this.$$changed | 1);
        // drawPaw takes alpha, changed, defaults, back, modifier, then composer. That order differs
        // from the field order, and $$changed gets bit 0 set first.
        PawIcons.drawPaw(this.$alpha, changed, this.$$default, this.$back, this.$modifier, composer);
        return l9.n_2.a;
    }
}
