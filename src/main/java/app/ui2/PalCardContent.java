/*
 * Captures every argument of ToneComponentsKt.PressableCard, including the two tints, the enabled
 * flag and the content, and replays that call each time it is invoked with a composer.
 */
package app.ui2;

public final class PalCardContent implements z9.e_2 {
    public final z9.a_2 onClick;
    public final d1.q_2 modifier;
    public final boolean selected;
    public final PalTint tint;
    public final PalTint pressedTint;
    public final boolean enabled;
    public final z9.f_2 content;
    public final int changed;
    public final int defaults;

    public PalCardContent(z9.a_2 onClick, d1.q_2 modifier, boolean selected, PalTint tint, PalTint pressedTint, boolean enabled, z9.f_2 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.tint = tint;
        this.pressedTint = pressedTint;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        r0.o_2 composer = (r0.o_2) composerObject;
        // Sets the lowest bit of the stored changed flags before passing them through r0.d_2.Y; a
        // stored 6 becomes 7. The changedObject argument is not read.
        int updatedChanged = r0.d_2.Y(this.changed | 1);
        // The defaults value is passed along unchanged.
        ToneComponentsKt.PressableCard(this.onClick, this.modifier, this.selected, this.tint, this.pressedTint, this.enabled, this.content, composer, updatedChanged, this.defaults);
        return l9.n_2.a;
    }
}
