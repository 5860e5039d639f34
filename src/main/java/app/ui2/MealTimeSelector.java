/*
 * No-argument action that, by kind, reads one time field from the PalPrefs held in source, writes
 * it into store through i, then sets result to an l9.g_2 pairing a label with a
 * SettingsEventForwarder for the app. Kind 0 uses waterFrom, 1 waterTo, 2 breakfastAt, 3 lunchAt
 * and any other kind dinnerAt.
 */
package app.ui2;

import app.pal.PalPrefs;
import com.teldalix.screenpals.PalsApp;

public final class MealTimeSelector implements z9.a_2 {
    public final int kind;
    public final r0.a2_2 source;
    public final PalsApp app;
    public final r0.w0_2 store;
    public final r0.s0_2 result;

    public MealTimeSelector(r0.a2_2 source, PalsApp app, r0.w0_2 store, r0.s0_2 result, int kind) {
        this.kind = kind;
        this.source = source;
        this.app = app;
        this.store = store;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // source must hold a PalPrefs; any other value makes the cast throw before store
                // or result changes.
                int i = ((PalPrefs) this.source.getValue()).waterFrom;
                this.store.i(i);
                // Each label pairs with its own forwarder code: 19 for water start, 17 for water
                // end, 21 for breakfast, 20 for lunch, 18 for dinner. Keep each code with its
                // label when editing.
                this.result.setValue(new l9.g_2("Water breaks from", new SettingsEventForwarder(this.app, 19)));
                return l9.n_2.a;
            case 1:
                int i2 = ((PalPrefs) this.source.getValue()).waterTo;
                this.store.i(i2);
                this.result.setValue(new l9.g_2("Water breaks until", new SettingsEventForwarder(this.app, 17)));
                return l9.n_2.a;
            case 2:
                int i3 = ((PalPrefs) this.source.getValue()).breakfastAt;
                SettingsEventForwarder settingsEventForwarder = new SettingsEventForwarder(this.app, 21);
                this.store.i(i3);
                this.result.setValue(new l9.g_2("Breakfast", settingsEventForwarder));
                return l9.n_2.a;
            case 3:
                int i4 = ((PalPrefs) this.source.getValue()).lunchAt;
                SettingsEventForwarder settingsEventForwarder2 = new SettingsEventForwarder(this.app, 20);
                this.store.i(i4);
                this.result.setValue(new l9.g_2("Lunch", settingsEventForwarder2));
                return l9.n_2.a;
            default:
                int i5 = ((PalPrefs) this.source.getValue()).dinnerAt;
                SettingsEventForwarder settingsEventForwarder3 = new SettingsEventForwarder(this.app, 18);
                this.store.i(i5);
                this.result.setValue(new l9.g_2("Dinner", settingsEventForwarder3));
                return l9.n_2.a;
        }
    }

    /**
     * Sets the same fields as the first constructor, but with store and app swapped in the
     * parameter list, so arguments must match the chosen overload.
     */
    public MealTimeSelector(r0.a2_2 source, r0.w0_2 store, PalsApp app, r0.s0_2 result, int kind) {
        this.kind = kind;
        this.source = source;
        this.store = store;
        this.app = app;
        this.result = result;
    }
}
