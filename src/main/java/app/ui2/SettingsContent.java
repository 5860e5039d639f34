/*
 * Stores one Pal, a selection set, three flags, two optional bounds, four callbacks and a
 * modifier, and replays them with the composer into PalsScreens.PalCard when invoked.
 */
package app.ui2;

import java.util.Set;

public final class SettingsContent implements z9.e_2 {
    public final app.pal.Pal state;
    public final Set selected;
    public final boolean isEditable;
    public final boolean isLoading;
    public final boolean isVisible;
    /**
     * minValue and maxValue are boxed, so either can be null, and each is passed on to PalCard as
     * it is.
     */
    public final Integer minValue;
    public final Long maxValue;
    public final z9.a_2 onConfirm;
    public final z9.a_2 onCancel;
    public final z9.a_2 onChange;
    public final z9.a_2 onReset;
    public final d1.q_2 modifier;

    public SettingsContent(app.pal.Pal pal, Set selected, boolean isEditable, boolean isLoading, boolean isVisible, Integer minValue, Long maxValue, z9.a_2 onConfirm, z9.a_2 onCancel, z9.a_2 onChange, z9.a_2 onReset, d1.q_2 modifier, int changed) {
        this.state = pal;
        this.selected = selected;
        this.isEditable = isEditable;
        this.isLoading = isLoading;
        this.isVisible = isVisible;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onChange = onChange;
        this.onReset = onReset;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // PalCard always receives r0.d_2.Y(1) as its flags, so neither the integer given to invoke
        // nor the constructor's changed value reaches it.
        int i = r0.d_2.Y(1);
        PalsScreens.PalCard(this.state, this.selected, this.isEditable, this.isLoading, this.isVisible, this.minValue, this.maxValue, this.onConfirm, this.onCancel, this.onChange, this.onReset, this.modifier, (r0.o_2) obj, i);
        return l9.n_2.a;
    }
}
