/*
 * Holds a text and an action and, when invoked with a composer and a changed-flags value, renders
 * one composable body chosen by variant; every path returns l9.n_2.a. Variants 0, 4, 5, 6 and the
 * default pass text and action straight to functions in PalsScreens or OnboardingSteps. Variants
 * 1, 3 and 7 wrap a title lambda and a navigation lambda with z0.f_2.b and hand both to o0.t_2.b,
 * and variant 2 draws the text itself. Variant 1 builds a new instance of this class with variant
 * 2 as its title, so one class serves both a bar and that bar's title text.
 */
package app.ui2;

public final class PalActionLauncher implements z9.e_2 {
    public final String text;
    public final z9.a_2 action;
    // Selects which composable body this instance renders.
    public final int variant;

    public PalActionLauncher(int ignored, int variant, String text, z9.a_2 action) {
        this.variant = variant;
        this.text = text;
        this.action = action;
    }

    /**
     * Stores the same three fields as the four-argument constructor, with variant last; variant 1
     * uses this form to build its variant-2 title.
     */
    public PalActionLauncher(String text, z9.a_2 action, int variant) {
        this.variant = variant;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Cast once up front because every branch, including the branches that call O, needs the
        // composer.
        r0.o_2 composer = (r0.o_2) composerObject;
        switch (this.variant) {
            case 0:
                // The incoming changedObject is not read in this branch; a value made from the
                // constant 1 by r0.d_2.Y is passed instead.
                PalsScreens.PlanBadge(this.text, this.action, composer, r0.d_2.Y(1));
                break;
            case 1: {
                // Read from a static field on ImageHolder and passed as the fourth argument of
                // o0.t_2.b; variants 3 and 7 pass null in that slot.
                kotlin.jvm.functions.Function3 actions = ImageHolder.barActions;
                // Low bits equal to 2 mean nothing changed, so the group may be skipped.
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    // The title is this class again with variant 2, so its text style then depends
                    // on whether action is null (see case 2).
                    z0.a_2 title = z0.f_2.b(928172226, new PalActionLauncher(this.text, this.action, 2), composer);
                    z0.a_2 navigation = z0.f_2.b(1455566276, new ScreenComposable(this.action, 0), composer);
                    float defaultHeight = o0.f7_2.a;
                    o0.z0_2 colors = (o0.z0_2) composer.k(o0.b1_2.a);
                    // Same call shape as variants 3 and 7, except that actions are supplied and
                    // the last int is 178 rather than 186.
                    o0.t_2.b(title, null, navigation, actions, 0.0F, null, o0.f7_2.a(colors.n, composer), composer, 390, 178);
                } else {
                    composer.O();
                }
                break;
            }
            case 2:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    l2.j0_2 style;
                    // A null action picks the f style of the typography, and a non-null action
                    // picks its g style; a variant-1 bar built with no action therefore shows its
                    // title in f.
                    if (this.action == null) {
                        // Both branches call T, each with its own key, and then share the single
                        // p(false) after the if.
                        composer.T(-1379686225);
                        style = ((o0.g7_2) composer.k(o0.h7_2.a)).f;
                    } else {
                        composer.T(-1379684820);
                        style = ((o0.g7_2) composer.k(o0.h7_2.a)).g;
                    }
                    composer.p(false);
                    o0.m6_2.b(this.text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534);
                } else {
                    composer.O();
                }
                break;
            case 3:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    // Builds its title from ComposableContent variant 2 and its navigation from
                    // ScreenComposable variant 1, and supplies no bar actions.
                    z0.a_2 title = z0.f_2.b(71478555, new ComposableContent(this.text, 2), composer);
                    z0.a_2 navigation = z0.f_2.b(489367257, new ScreenComposable(this.action, 1), composer);
                    float defaultHeight = o0.f7_2.a;
                    o0.z0_2 colors = (o0.z0_2) composer.k(o0.b1_2.a);
                    o0.t_2.b(title, null, navigation, null, 0.0F, null, o0.f7_2.a(colors.n, composer), composer, 390, 186);
                } else {
                    composer.O();
                }
                break;
            case 4:
                // Unlike the other delegating branches, this one passes Y(49) rather than Y(1).
                PalsScreens.PromptBanner(this.text, this.action, composer, r0.d_2.Y(49));
                break;
            case 5:
                OnboardingSteps.locationStep(this.text, this.action, composer, r0.d_2.Y(1));
                break;
            case 6:
                // Makes the same call as variant 5, so the two variants render alike.
                OnboardingSteps.locationStep(this.text, this.action, composer, r0.d_2.Y(1));
                break;
            case 7:
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.A()) {
                    // Same as variant 3, but with ComposableContent and ScreenComposable variant
                    // 15 and different keys.
                    z0.a_2 title = z0.f_2.b(1518365394, new ComposableContent(this.text, 15), composer);
                    z0.a_2 navigation = z0.f_2.b(-2109220012, new ScreenComposable(this.action, 15), composer);
                    float defaultHeight = o0.f7_2.a;
                    o0.z0_2 colors = (o0.z0_2) composer.k(o0.b1_2.a);
                    o0.t_2.b(title, null, navigation, null, 0.0F, null, o0.f7_2.a(colors.n, composer), composer, 390, 186);
                } else {
                    composer.O();
                }
                break;
            default:
                // Any variant not listed above, including negative values and anything above 7,
                // lands here and shows the step screen.
                PalsScreens.stepScreen(this.text, this.action, composer, r0.d_2.Y(1));
                break;
        }
        return l9.n_2.a;
    }
}
