/*
 * Builds the pal behaviour settings section. It covers where the pal roams, speech bubbles,
 * reacting to apps, sleeping at night with bedtime and wake rows, the home screen ball game and
 * returning after a restart, and it ends with a battery card. Each row reads its current value
 * from the PalPrefs in settingsState. Its handler is the object from composer.J() unless the
 * dependency check is true or that object is r0.l_2.a; in that case a new handler is built and
 * passed to composer.d0.
 */
package app.ui2;

import android.content.Context;

import app.model.ScreenArea;
import app.pal.Pal;
import app.pal.PalPrefs;
import util.TimeText;
import com.teldalix.screenpals.PalsApp;

import java.util.List;

public final class PalBehaviorContent implements z9.e_2 {
    public final PalsApp app;
    /**
     * Set by the caller. It changes the react and ball descriptions, and it decides whether the
     * usage access button is drawn.
     */
    public final boolean usageAccessGranted;
    public final Context context;
    public final r0.s0_2 settingsState;
    public final Pal pal;
    /**
     * Passed unchanged as the first argument of BatteryCard at the end of the section.
     */
    public final int nameResId;
    /**
     * This state and bedtimeState are used only by the bedtime and wake pickers.
     */
    public final r0.w0_2 timePickerState;
    public final r0.s0_2 bedtimeState;

    public PalBehaviorContent(PalsApp app, boolean usageAccessGranted, Context context, r0.s0_2 settingsState, Pal pal, int nameResId, r0.w0_2 timePickerState, r0.s0_2 bedtimeState) {
        this.app = app;
        this.usageAccessGranted = usageAccessGranted;
        this.context = context;
        this.settingsState = settingsState;
        this.pal = pal;
        this.nameResId = nameResId;
        this.timePickerState = timePickerState;
        this.bedtimeState = bedtimeState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.o_2 composer = (r0.o_2) arg1;
        // Skip recomposition when nothing changed
        if ((((Integer) arg2).intValue() & 3) == 2 && composer.A()) {
            composer.O();
        } else {
            PalScreensKt.SectionLabel("Where they roam", composer, 6);
            // Each pair links a ScreenArea value to its label. ChoiceRow receives this list
            // together with the area currently stored in the prefs.
            List areaOptions = u1.c_2.G(new l9.g_2[]{new l9.g_2(ScreenArea.ANYWHERE, "Where I put them"),
                    new l9.g_2(ScreenArea.BOTTOM, "Along the bottom")});
            r0.s0_2 settingsState = this.settingsState;
            ScreenArea area = ((PalPrefs) settingsState.getValue()).area;
            PalsApp app = this.app;
            boolean appChanged = composer.h(app);
            Object onAreaChange = composer.J();
            Object empty = r0.l_2.a;
            if (appChanged || onAreaChange == empty) {
                // The SettingsEventForwarder codes 27, 28 and 29 belong to the area, speech bubble
                // and react rows, in that order. Each of them depends only on app.
                onAreaChange = new SettingsEventForwarder(app, 27);
                composer.d0(onAreaChange);
            }
            PalScreensKt.ChoiceRow(areaOptions, area, (z9.c_2) onAreaChange, composer, 6);
            l2.j0_2 hintStyle = ((o0.g7_2) composer.k(o0.h7_2.a)).l;
            // The hint takes its color from field s of the value read through o0.b1_2.a and its
            // text style from field l of the value read through o0.h7_2.a.
            o0.m6_2.b("They walk side to side only. Drag them up or down to change their height.", null,
                    ((o0.z0_2) composer.k(o0.b1_2.a)).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, hintStyle,
                    composer, 6, 0, 65530);
            o0.h2_2.g(0.0F, 0, 7, 0L, null, composer);
            boolean speechBubbles = ((PalPrefs) settingsState.getValue()).talk;
            boolean bubblesAppChanged = composer.h(app);
            Object onBubblesChange = composer.J();
            if (bubblesAppChanged || onBubblesChange == empty) {
                onBubblesChange = new SettingsEventForwarder(app, 28);
                composer.d0(onBubblesChange);
            }
            PalScreensKt.SwitchRow("Speech bubbles", "Little lines like \u201cPizza time!\u201d", speechBubbles,
                    (z9.c_2) onBubblesChange, composer, 54);
            o0.h2_2.g(0.0F, 0, 7, 0L, null, composer);
            boolean usageAccessGranted = this.usageAccessGranted;
            // Without usage access the react switch is still shown, but its text says access is
            // needed and a button appears under it.
            String reactDescription = usageAccessGranted ? "Watches YouTube, scrolls Instagram & Facebook, dances to music"
                    : "Needs usage access to know which app is open";
            boolean reactToApps = ((PalPrefs) settingsState.getValue()).reactToApps;
            boolean reactAppChanged = composer.h(app);
            Object onReactChange = composer.J();
            if (reactAppChanged || onReactChange == empty) {
                onReactChange = new SettingsEventForwarder(app, 29);
                composer.d0(onReactChange);
            }
            PalScreensKt.SwitchRow("React to your apps", reactDescription, reactToApps, (z9.c_2) onReactChange, composer, 6);
            // Each branch opens with composer.T under its own key, and the single
            // composer.p(false) after the if follows both. The two calls therefore stay paired
            // whichever branch runs.
            if (!usageAccessGranted) {
                composer.T(-1973967001);
                Context context = this.context;
                boolean contextChanged = composer.h(context);
                Object openUsageAccess = composer.J();
                if (contextChanged || openUsageAccess == empty) {
                    // SettingsLauncher code 8 depends on context rather than app, so the check
                    // uses composer.h(context).
                    openUsageAccess = new SettingsLauncher(context, 8);
                    composer.d0(openUsageAccess);
                }
                o0.h2_2.k((z9.a_2) openUsageAccess, null, false, null, null, null, ImageHolder.usageAccessButtonContent,
                        composer, 805306368, 510);
            } else {
                composer.T(-1086857896);
            }
            composer.p(false);
            o0.h2_2.g(0.0F, 0, 7, 0L, null, composer);
            // Both times are formatted with TimeText.format even while sleeping is off, so the
            // range can be seen before the switch is turned on.
            String sleepDescription = "Naps under a blanket from "
                    + TimeText.format(((PalPrefs) settingsState.getValue()).sleepFrom) + " to "
                    + TimeText.format(((PalPrefs) settingsState.getValue()).sleepTo);
            boolean sleepAtNight = ((PalPrefs) settingsState.getValue()).sleepAtNight;
            boolean sleepAppChanged = composer.h(app);
            Object onSleepChange = composer.J();
            if (sleepAppChanged || onSleepChange == empty) {
                // AppSetter codes 0 to 3 handle the sleep, ball, ball type and restart rows. The
                // time rows use the separate codes chosen inside TimeRangePicker.
                onSleepChange = new AppSetter(app, 0);
                composer.d0(onSleepChange);
            }
            PalScreensKt.SwitchRow("Sleep at night", sleepDescription, sleepAtNight, (z9.c_2) onSleepChange, composer, 6);
            // The bedtime and wake rows appear only while sleepAtNight is true in the current
            // prefs.
            if (((PalPrefs) settingsState.getValue()).sleepAtNight) {
                composer.T(-1063047633);
                int bedtime = ((PalPrefs) settingsState.getValue()).sleepFrom;
                // These handlers also depend on the settingsState holder itself, checked with
                // composer.f. The non-short-circuit | makes both checks run on every pass.
                boolean bedtimeChanged = composer.f(settingsState) | composer.h(app);
                Object onBedtimeClick = composer.J();
                r0.w0_2 timePickerState = this.timePickerState;
                r0.s0_2 bedtimeState = this.bedtimeState;
                if (bedtimeChanged || onBedtimeClick == empty) {
                    // In TimeRangePicker, mode 2 edits sleepFrom and mode 3 edits sleepTo, which
                    // matches the bedtime and wake rows.
                    onBedtimeClick = new TimeRangePicker(settingsState, app, timePickerState, bedtimeState, 2);
                    composer.d0(onBedtimeClick);
                }
                PalScreensKt.ValueRow("Bedtime \ud83c\udf19", bedtime, (z9.a_2) onBedtimeClick, composer, 6);
                int wakeTime = ((PalPrefs) settingsState.getValue()).sleepTo;
                boolean wakeChanged = composer.f(settingsState) | composer.h(app);
                Object onWakeClick = composer.J();
                if (wakeChanged || onWakeClick == empty) {
                    TimeRangePicker wakePicker = new TimeRangePicker(settingsState, app, timePickerState, bedtimeState, 3);
                    composer.d0(wakePicker);
                    onWakeClick = wakePicker;
                }
                PalScreensKt.ValueRow("Wake up \u2600\ufe0f", wakeTime, (z9.a_2) onWakeClick, composer, 6);
            } else {
                composer.T(-1086857896);
            }
            composer.p(false);
            o0.h2_2.g(0.0F, 0, 7, 0L, null, composer);
            // With usage access the description ends in a full stop; without it, the text ends in
            // " (needs usage access)." instead.
            String ballDescription = "Football: throw the ball and your pal fetches it. Cricket: bowl at your pal and it bats, with commentary"
                    .concat(usageAccessGranted ? "." : " (needs usage access).");
            boolean ballGame = ((PalPrefs) settingsState.getValue()).ballOnHome;
            boolean ballAppChanged = composer.h(app);
            Object onBallChange = composer.J();
            if (ballAppChanged || onBallChange == empty) {
                onBallChange = new AppSetter(app, 1);
                composer.d0(onBallChange);
            }
            PalScreensKt.SwitchRow("Ball on the home screen \u26bd\ud83c\udfcf", ballDescription, ballGame,
                    (z9.c_2) onBallChange, composer, 6);
            // The ball type choice appears only while ballOnHome is true. Its options use the keys
            // football and cricket, and the current selection is the stored ballGame string.
            if (((PalPrefs) settingsState.getValue()).ballOnHome) {
                composer.T(-1973933393);
                List ballOptions = u1.c_2.G(new l9.g_2[]{new l9.g_2("football", "\u26bd Football"),
                        new l9.g_2("cricket", "\ud83c\udfcf Cricket")});
                String ballType = ((PalPrefs) settingsState.getValue()).ballGame;
                boolean ballTypeAppChanged = composer.h(app);
                Object onBallTypeChange = composer.J();
                if (ballTypeAppChanged || onBallTypeChange == empty) {
                    onBallTypeChange = new AppSetter(app, 2);
                    composer.d0(onBallTypeChange);
                }
                PalScreensKt.ChoiceRow(ballOptions, ballType, (z9.c_2) onBallTypeChange, composer, 6);
            } else {
                composer.T(-1086857896);
            }
            composer.p(false);
            o0.h2_2.g(0.0F, 0, 7, 0L, null, composer);
            boolean restoreOnBoot = ((PalPrefs) settingsState.getValue()).startOnBoot;
            boolean restoreAppChanged = composer.h(app);
            Object onRestoreChange = composer.J();
            if (restoreAppChanged || onRestoreChange == empty) {
                onRestoreChange = new AppSetter(app, 3);
                composer.d0(onRestoreChange);
            }
            PalScreensKt.SwitchRow("Come back after a restart", "Puts your pal back on screen when the phone turns on",
                    restoreOnBoot, (z9.c_2) onRestoreChange, composer, 54);
            o0.h2_2.g(0.0F, 0, 7, 0L, null, composer);
            Pal pal = this.pal;
            String palName;
            // Falls back to "your pal" when there is no pal or the pal has no name, so BatteryCard
            // never receives a null name.
            if (pal == null || (palName = pal.name) == null) {
                palName = "your pal";
            }
            PalScreensKt.BatteryCard(this.nameResId, 0, palName, composer);
        }
        return l9.n_2.a;
    }
}
