/*
 * Runs one of three actions on a pal's act, chosen by `variant`. Variants 0 and 1 come from the
 * second constructor. If the pal is built in and the backend has `create_pals` disabled, they
 * clear the tip, show a message and invoke `$unlockPal`. Otherwise they store the act in the pick
 * target and pass image or picture MIME types to `launcher.Z`. Variant 2 comes from the first
 * constructor: it clears the tip and launches a `PalActionTask` on the scope with every stored
 * value. `$host` and `$pickTarget$delegate` are stored with loose types and cast per branch.
 */
package app.ui2;

import android.content.Context;

import app.pal.Pal;
import com.teldalix.screenpals.PalsApp;

public final class PalActionLambda implements z9.a_2 {
    // Selects which of the three actions below runs.
    public final int variant;
    public final oa.e_2 $scope;
    public final r0.s0_2 $tip$delegate;
    public final PalsApp $app;
    public final String $actForAnim;
    public final o0.s5_2 $snackbarState;
    public final Pal $pal;
    public final z9.a_2 $unlockPal;
    public final Object $host;
    public final r0.a2_2 $pickTarget$delegate;

    public PalActionLambda(Context context, PalsApp palsApp, Pal pal, String actForAnim, o0.s5_2 snackbarState,
            oa.e_2 scope, r0.s0_2 tip, r0.a2_2 pickTarget, z9.a_2 unlockPal) {
        this.variant = 2;
        this.$scope = scope;
        this.$tip$delegate = tip;
        this.$app = palsApp;
        this.$actForAnim = actForAnim;
        this.$snackbarState = snackbarState;
        this.$pal = pal;
        this.$unlockPal = unlockPal;
        this.$host = context;
        this.$pickTarget$delegate = pickTarget;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The second constructor stores a `d.i_2` in `$host` and an `r0.s0_2` in
                    // `$pickTarget$delegate`, so these casts hold only for instances it built.
                    // Variant 2 reads `$host` as a `Context` instead.
                    d.i_2 launcher = (d.i_2) this.$host;
                    r0.s0_2 pickTarget = (r0.s0_2) $pickTarget$delegate;
                    Pal pal = this.$pal;
                    // A pal that is not built in, or any pal while `create_pals` is enabled, goes
                    // on to the pick. Only a built-in pal with the feature off takes the
                    // message-and-unlock path.
                    if (pal.getBuiltIn() && !this.$app.getBackend().isFeatureEnabled("create_pals")) {
                        this.$tip$delegate.setValue(null);
                        String message = "Your own animations for " + pal.name + " come with Lifetime";
                        PalsScreens.showMessage(this.$scope, this.$snackbarState, message);
                        this.$unlockPal.invoke();
                    } else {
                        // The act is set in `pickTarget` before `Z` is called, so it is already in
                        // place when the launch happens.
                        pickTarget.setValue(this.$actForAnim);
                        launcher.Z(PalsScreens.imageMimeTypes);
                    }
                    return l9.n_2.a;
                }
            case 1:
                {
                    d.i_2 launcher = (d.i_2) this.$host;
                    r0.s0_2 pickTarget = (r0.s0_2) $pickTarget$delegate;
                    Pal pal = this.$pal;
                    // This is the same gate as variant 0; only the message wording and the MIME
                    // type list differ.
                    if (pal.getBuiltIn() && !this.$app.getBackend().isFeatureEnabled("create_pals")) {
                        this.$tip$delegate.setValue(null);
                        String message = "Your own pictures for " + pal.name + " come with Lifetime";
                        PalsScreens.showMessage(this.$scope, this.$snackbarState, message);
                        this.$unlockPal.invoke();
                    } else {
                        pickTarget.setValue(this.$actForAnim);
                        launcher.Z(PalsScreens.pictureMimeTypes);
                    }
                    return l9.n_2.a;
                }
            default:
                {
                    Context context = (Context) this.$host;
                    r0.s0_2 tip = this.$tip$delegate;
                    // Here the tip is cleared before the task starts on every call. In variants 0
                    // and 1 it is cleared only on the locked path.
                    tip.setValue(null);
                    PalsApp app = this.$app;
                    String actForAnim = this.$actForAnim;
                    oa.e_2 scope = this.$scope;
                    o0.s5_2 snackbarState = this.$snackbarState;
                    Pal pal = this.$pal;
                    z9.a_2 unlockPal = this.$unlockPal;
                    r0.a2_2 pickTarget = $pickTarget$delegate;
                    // `PalActionTask` gets the same scope it is launched on, along with every
                    // stored value; the null is its last constructor argument.
                    ja.b0_2.p(scope, null, new PalActionTask(app, actForAnim, scope, snackbarState, pal, unlockPal, context,
                            pickTarget, tip, null), 3);
                    return l9.n_2.a;
                }
        }
    }

    public PalActionLambda(Pal pal, PalsApp palsApp, z9.a_2 unlockPal, String actForAnim, d.i_2 launcher,
            r0.s0_2 tip, oa.e_2 scope, o0.s5_2 snackbarState, r0.s0_2 pickTarget, int variant) {
        this.variant = variant;
        this.$pal = pal;
        this.$app = palsApp;
        this.$unlockPal = unlockPal;
        this.$actForAnim = actForAnim;
        this.$host = launcher;
        this.$tip$delegate = tip;
        this.$scope = scope;
        this.$snackbarState = snackbarState;
        this.$pickTarget$delegate = pickTarget;
    }
}
