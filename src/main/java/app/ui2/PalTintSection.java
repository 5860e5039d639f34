/*
 * Stores the arguments of shims.PalUiMangled.toneBox and replays that call each time it is invoked
 * with a composer.
 */
package app.ui2;

public final class PalTintSection implements z9.e_2 {
    public final PalTint tint;
    public final float size;
    public final z0.a_2 content;
    public final int changed;
    public final int defaults;

    public PalTintSection(PalTint tint, float size, z0.a_2 content, int changed, int defaults) {
        this.tint = tint;
        this.size = size;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        r0.o_2 composer = (r0.o_2) composerObject;
        // Sets the low bit of the stored changed value, so 4 becomes 5, before r0.d_2.Y;
        // changedObject is not read.
        int updatedChanged = r0.d_2.Y(this.changed | 1);
        shims.PalUiMangled.toneBox(this.tint, this.size, this.content, composer, updatedChanged, this.defaults);
        return l9.n_2.a;
    }
}
