/*
 * Each invoke reads the chosen field from the PalPrefs in settingsState at that moment, so a
 * picker opened later starts from the latest stored value rather than the one seen at
 * construction. Modes 0 and 1 cover the water break window, 2 and 3 the sleep window, and 4, 5 and
 * the default the three meals. Any mode below 0 or above 5 opens the Dinner picker.
 */
package app.ui2;

import app.pal.PalPrefs;
import com.teldalix.screenpals.PalsApp;

/**
 * Opens a time selection through PalScreensKt.select. Each mode pairs a title, the current
 * PalPrefs field and the AppSetter code that stores the result.
 */
public final class TimeRangePicker implements z9.a_2 {
    /**
     * The mode decides the AppSetter code: 0 uses 19, 1 uses 14, 2 uses 17, 3 uses 16, 4 uses 11,
     * 5 uses 12, and any other mode uses 15. A new AppSetter is built on every invoke.
     */
    public final int mode;
    public final r0.s0_2 settingsState;
    public final PalsApp app;
    /**
     * timeState and labelState are handed unchanged to PalScreensKt.select ahead of the title.
     */
    public final r0.w0_2 timeState;
    public final r0.s0_2 labelState;

    public TimeRangePicker(r0.s0_2 settingsState, PalsApp app, r0.w0_2 timeState, r0.s0_2 labelState, int mode) {
        this.mode = mode;
        this.settingsState = settingsState;
        this.app = app;
        this.timeState = timeState;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                PalScreensKt.select(this.timeState, this.labelState, "Water breaks from", ((PalPrefs) this.settingsState.getValue()).waterFrom, new AppSetter(this.app, 19));
                break;
            case 1:
                PalScreensKt.select(this.timeState, this.labelState, "Water breaks until", ((PalPrefs) this.settingsState.getValue()).waterTo, new AppSetter(this.app, 14));
                break;
            case 2:
                PalScreensKt.select(this.timeState, this.labelState, "Bedtime", ((PalPrefs) this.settingsState.getValue()).sleepFrom, new AppSetter(this.app, 17));
                break;
            case 3:
                PalScreensKt.select(this.timeState, this.labelState, "Wake up", ((PalPrefs) this.settingsState.getValue()).sleepTo, new AppSetter(this.app, 16));
                break;
            case 4:
                PalScreensKt.select(this.timeState, this.labelState, "Breakfast", ((PalPrefs) this.settingsState.getValue()).breakfastAt, new AppSetter(this.app, 11));
                break;
            case 5:
                PalScreensKt.select(this.timeState, this.labelState, "Lunch", ((PalPrefs) this.settingsState.getValue()).lunchAt, new AppSetter(this.app, 12));
                break;
            default:
                PalScreensKt.select(this.timeState, this.labelState, "Dinner", ((PalPrefs) this.settingsState.getValue()).dinnerAt, new AppSetter(this.app, 15));
                break;
        }

        return l9.n_2.a;
    }
}
