/*
 * Removes a pal's custom animation for one act, and `variant` picks how. Variant 0 comes from the
 * first constructor. It deletes the file that `findActFile` returns, bumps the repository version
 * and shows a message. Variant 1 comes from the second constructor. It deletes nothing here: it
 * builds an `androidx.lifecycle.j0_2` task from the same values and passes it to `ja.b0_2.p` with
 * the scope. `invoke` returns `l9.n_2.a` either way.
 */
package app.ui2;

import app.pal.Pal;
import app.pal.PalRepository;
import com.teldalix.screenpals.PalsApp;

import java.io.File;

public final class AnimationRemover implements z9.a_2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; both constructors store the same five
     * values, taking them in a different parameter order.
     */
    public final int variant;
    public final PalsApp $app;
    public final Pal $pal;
    public final String $actForAnim;
    public final oa.e_2 $scope;
    public final o0.s5_2 $snackbarState;

    public AnimationRemover(PalsApp app, Pal pal, String actForAnim, oa.e_2 scope, o0.s5_2 snackbarState) {
        this.variant = 0;
        this.$app = app;
        this.$pal = pal;
        this.$actForAnim = actForAnim;
        this.$scope = scope;
        this.$snackbarState = snackbarState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    PalsApp app = this.$app;
                    PalRepository palGroups = app.getPalGroups();
                    Pal pal = this.$pal;
                    String act = this.$actForAnim;
                    File file = palGroups.findActFile(pal, act);
                    // `findActFile` can return null. The delete is then skipped, but the version
                    // is still bumped and a message still shown.
                    if (file != null) {
                        file.delete();
                    }
                    palGroups.bumpVersion();
                    // The message is chosen after the delete. If `isBuiltInAct` is true for this
                    // pal and act, the message says the built-in animation is back; otherwise it
                    // just says Removed.
                    String message = app.getPalGroups().isBuiltInAct(pal, act) ? "Back to the built-in animation" : "Removed";
                    PalsScreens.showMessage($scope, $snackbarState, message);
                    break;
                }
            default:
                {
                    // The task receives the snackbar state first, then the app, pal and act,
                    // followed by null and 14; the scope is only given to `ja.b0_2.p`.
                    androidx.lifecycle.j0_2 task = new androidx.lifecycle.j0_2($snackbarState, this.$app, this.$pal, this.$actForAnim, null, 14);
                    ja.b0_2.p($scope, null, task, 3);
                    break;
                }
        }
        return l9.n_2.a;
    }

    public AnimationRemover(oa.e_2 scope, o0.s5_2 snackbarState, PalsApp app, Pal pal, String actForAnim) {
        this.variant = 1;
        this.$scope = scope;
        this.$snackbarState = snackbarState;
        this.$app = app;
        this.$pal = pal;
        this.$actForAnim = actForAnim;
    }
}
