/*
 * Renders one piece of UI about a single pal, picked by variant: the pal screen, a "Delete" label,
 * an animations heading, a delete question, a keyboard notice, a steps card or a weather card.
 * Variants 4, 5 and the default fall back to the text "Your pal" when the pal or its name is null.
 * Variants 1 to 3 read pal.name directly, so they need a non-null pal. Variant 0 delegates without
 * reading changedObject, while every other branch does its drawing only when the flag test passes.
 */
package app.ui2;

import android.content.Context;

import com.teldalix.screenpals.PalsApp;
import app.overlay.OverlayHideLambda;
import app.pal.Pal;

public final class PalSettingsContent implements z9.e_2 {
    // Selects which composable body this instance renders.
    public final int variant;
    public final Pal pal;

    /**
     * Always yields variant 0.
     */
    public PalSettingsContent(Pal pal, int ignored) {
        this.variant = 0;
        this.pal = pal;
    }

    /**
     * The byte parameter only tells this overload apart from the (Pal, int) one; variant comes
     * from the int.
     */
    public PalSettingsContent(Pal pal, int variant, byte marker) {
        this.variant = variant;
        this.pal = pal;
    }

    /**
     * Fixes variant 4, the keyboard notice, and stores the pal, which that branch allows to be
     * null.
     */
    public PalSettingsContent(Pal pal, boolean flag, PalsApp app, Context context, r0.s0_2 state) {
        this.variant = 4;
        this.pal = pal;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // This text is used when the pal or its name is null; only variants 4, 5 and the default
        // replace it with the pal's name.
        String palName = "Your pal";
        r0.o_2 composer = (r0.o_2) composerObject;
        switch (this.variant) {
            case 0:
                PalsScreens.PalScreen(this.pal, composer, r0.d_2.Y(1));
                break;
            case 1:
                // Low bits equal to 2 mean nothing changed, so the group may be skipped.
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    // Reads pal.name with no null check, so a null pal throws here, and a null
                    // name prints as "Delete null" through string concatenation.
                    o0.y1_2.b(a.a_2.s(), "Delete " + this.pal.name, null, 0L, composer, 0, 12);
                } else {
                    composer.O();
                }
                break;
            case 2:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    o0.g7_2 typography = (o0.g7_2) composer.k(o0.h7_2.a);
                    // Heading in the typography's g style, for example "Bean's animations".
                    o0.m6_2.b(this.pal.name + "'s animations", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, typography.g, composer, 0, 0, 65534);
                } else {
                    composer.O();
                }
                break;
            case 3:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    // Passes a null style and 131070 as the last argument, where the other text
                    // calls pass a style and 65534.
                    o0.m6_2.b("Delete " + this.pal.name + " for good?", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.O();
                }
                break;
            case 4:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    ma.l0 keyState = OverlayHideLambda.keyState;
                    // Paired with the p(false) at the end of this same branch, after both texts
                    // are drawn.
                    composer.T(-660498460);
                    if (this.pal != null) {
                        String name = this.pal.name;
                        if (name != null) {
                            palName = name;
                        }
                    }
                    // concat builds on the resolved name, so a null pal gives "Your pal can't see
                    // the keyboard...".
                    String message = palName.concat(" can't see the keyboard in this edition (Android only tells accessibility helpers). \u201cWhile you use apps \u2192 At the top\u201d keeps them clear of it, and \u201cTaps go through\u201d means they never block a key.");
                    // The typography local is read twice: once for the k style of the message and
                    // once for the l style of the hint.
                    androidx.compose.runtime.ProvidableCompositionLocal typographyLocal = o0.h7_2.a;
                    o0.m6_2.b(message, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(typographyLocal)).k, composer, 0, 0, 65534);
                    l2.j0_2 hintStyle = ((o0.g7_2) composer.k(typographyLocal)).l;
                    // The hint also takes colour s from o0.b1_2.a and passes 6 and 65530 where the
                    // message passes 0 and 65534.
                    o0.m6_2.b("Want them to hop out of the way by themselves? Install the keyboard edition (ScreenPals-\u2026-keyboard.apk) from a computer over USB.", null, ((o0.z0_2) composer.k(o0.b1_2.a)).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0, 65530);
                    composer.p(false);
                } else {
                    composer.O();
                }
                break;
            case 5:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    if (this.pal != null) {
                        String name = this.pal.name;
                        if (name != null) {
                            palName = name;
                        }
                    }
                    // Gets the resolved name, so StepsCard never receives null.
                    PalScreensKt.StepsCard(palName, composer, 0);
                } else {
                    composer.O();
                }
                break;
            // Every variant below 0 or above 5 lands here and shows the weather card with the
            // resolved name.
            default:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    if (this.pal != null) {
                        String name = this.pal.name;
                        if (name != null) {
                            palName = name;
                        }
                    }
                    PalScreensKt.WeatherCard(palName, composer, 0);
                } else {
                    composer.O();
                }
                break;
        }
        return l9.n_2.a;
    }
}
