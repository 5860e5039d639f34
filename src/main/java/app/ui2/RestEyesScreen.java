/*
 * Composes the rest-my-eyes setting in one of two ways, chosen by `variant`. Variant 0 forwards
 * the pal, both access flags and two `z9.a_2` callbacks to `PalsScreens.RestEyesSection`. Variant
 * 1 draws a switch bound to `PalPrefs.restOn`. While that is on, it also draws a row of rest-after
 * choices bound to `restAfter`, plus a warning when neither access flag is set. For variant 1,
 * `$app` and `$settingsState` hold a `PalsApp` and a settings state; for variant 0 they hold the
 * two callbacks, so each branch casts them to what its constructor stored.
 */
package app.ui2;

import app.overlay.OverlayHideLambda;
import app.pal.Pal;
import app.pal.PalPrefs;
import app.text.Strings;
import com.teldalix.screenpals.PalsApp;

import java.util.List;

public final class RestEyesScreen implements z9.e_2 {
    // Selects which of the two bodies below runs.
    public final int variant;
    public final Pal $pal;
    public final Object $app;
    public final boolean $hasUsageAccess;
    public final boolean $hasAltAccess;
    public final Object $settingsState;

    public RestEyesScreen(Pal pal, PalsApp palsApp, boolean hasUsageAccess, boolean hasAltAccess, r0.s0_2 settingsState) {
        this.variant = 1;
        this.$pal = pal;
        this.$app = palsApp;
        this.$hasUsageAccess = hasUsageAccess;
        this.$hasAltAccess = hasAltAccess;
        this.$settingsState = settingsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        l9.n_2 unit = l9.n_2.a;
        Object settingsState = this.$settingsState;
        Object app = this.$app;
        switch (variant) {
            case 0:
                {
                    z9.a_2 first = (z9.a_2) app;
                    z9.a_2 second = (z9.a_2) settingsState;
                    r0.o_2 composer = (r0.o_2) obj;
                    int changed = r0.d_2.Y(1);
                    PalsScreens.RestEyesSection(this.$pal, $hasUsageAccess, this.$hasAltAccess, first, second, composer, changed);
                    return unit;
                }
            default:
                {
                    PalsApp palsApp = (PalsApp) app;
                    // The state's value must be a `PalPrefs`. It is read twice in one pass: once
                    // for the switch and again to decide whether the choice rows appear.
                    r0.a2_2 settings = (r0.s0_2) settingsState;
                    r0.o_2 composer = (r0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.A()) {
                        composer.O();
                    } else {
                        Pal pal = this.$pal;
                        String name;
                        // Either a null pal or a null name falls back to "your pal", so
                        // `Strings.join` receives a non-null middle part.
                        if (pal == null || (name = pal.name) == null) {
                            name = "your pal";
                        }
                        String description = Strings.join("After a while on Instagram, Facebook, Snapchat or LinkedIn, ", name,
                                " rubs their eyes and asks you to close yours for a minute.");
                        boolean restOn = ((PalPrefs) settings.getValue()).restOn;
                        // The switch handler is rebuilt as `AppSetter(palsApp, 5)` only when
                        // `h(palsApp)` reports a change or `J()` returns `r0.l_2.a`. The choice
                        // handler below follows the same rule with `AppSetter(palsApp, 10)`.
                        boolean appChanged = composer.h(palsApp);
                        Object onToggle = composer.J();
                        Object empty = r0.l_2.a;
                        if (appChanged || onToggle == empty) {
                            onToggle = new AppSetter(palsApp, 5);
                            composer.d0(onToggle);
                        }
                        PalScreensKt.SwitchRow("Rest my eyes on social apps", description, restOn, (z9.c_2) onToggle, composer, 6);
                        // Each `T` call is matched by a `p(false)`. On the `restOn` path,
                        // `T(7384470)` and the inner `T` are closed by the two `p(false)` calls.
                        // On the other path, `T(-5721090)` is closed by the final one. A new
                        // branch needs its own matching pair.
                        if (((PalPrefs) settings.getValue()).restOn) {
                            composer.T(7384470);
                            PalScreensKt.SectionLabel("After", composer, 6);
                            // Builds six choices, each a minute count paired with a label. 60 is
                            // labelled 1h and the others show minutes, so 45 becomes "45m".
                            l9.g_2[] choices = new l9.g_2[6];
                            Integer tenMinutes = 10;
                            choices[0] = new l9.g_2(tenMinutes, "10m");
                            Integer fifteenMinutes = 15;
                            choices[1] = new l9.g_2(fifteenMinutes, "15m");
                            Integer twentyMinutes = 20;
                            choices[2] = new l9.g_2(twentyMinutes, "20m");
                            Integer thirtyMinutes = 30;
                            choices[3] = new l9.g_2(thirtyMinutes, "30m");
                            Integer fortyFiveMinutes = 45;
                            l9.g_2 fortyFiveChoice = new l9.g_2(fortyFiveMinutes, "45m");
                            Integer sixtyMinutes = 60;
                            l9.g_2 hourChoice = new l9.g_2(sixtyMinutes, "1h");
                            choices[4] = fortyFiveChoice;
                            choices[5] = hourChoice;
                            List list = u1.c_2.G(choices);
                            Integer restAfter = ((PalPrefs) settings.getValue()).restAfter;
                            boolean appChangedAgain = composer.h(palsApp);
                            Object onPick = composer.J();
                            if (appChangedAgain || onPick == empty) {
                                onPick = new AppSetter(palsApp, 10);
                                composer.d0(onPick);
                            }
                            // The stored `restAfter` is passed as ChoiceRow's second argument,
                            // next to the list built above.
                            PalScreensKt.ChoiceRow(list, restAfter, (z9.c_2) onPick, composer, 6);
                            // The warning appears only when both flags are false; either flag
                            // being set hides it.
                            if (!$hasUsageAccess && !this.$hasAltAccess) {
                                composer.T(7635694);
                                ma.l0 state = OverlayHideLambda.keyState;
                                l2.j0_2 style = ((o0.g7_2) composer.k(o0.h7_2.a)).l;
                                o0.m6_2.b("Needs Usage access to know when Instagram or Facebook is open.", null,
                                        ((o0.z0_2) composer.k(o0.b1_2.a)).w, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                                        0, style, composer, 0, 0, 65530);
                            } else {
                                composer.T(-5721090);
                            }
                            composer.p(false);
                        } else {
                            composer.T(-5721090);
                        }
                        composer.p(false);
                    }
                    return unit;
                }
        }
    }

    /**
     * Fills variant 0. The two callbacks are stored in `$app` and `$settingsState`, which is why
     * those fields are typed `Object`.
     */
    public RestEyesScreen(Pal pal, boolean hasUsageAccess, boolean hasAltAccess, z9.a_2 first, z9.a_2 second, int changed) {
        this.variant = 0;
        this.$pal = pal;
        this.$hasUsageAccess = hasUsageAccess;
        this.$hasAltAccess = hasAltAccess;
        this.$app = first;
        this.$settingsState = second;
    }
}
