/*
 * Composable content that draws one icon button whose click runs a SignOutAction. Kind 0 pairs the
 * sign-out icon with action kind 0, and any other kind pairs the delete icon with action kind 1.
 * The action is stored in the composition's remembered slot and rebuilt only when the coroutine
 * scope or the app instance changes, so Button gets the same Function0 across recompositions.
 */
package app.ui2;

import com.teldalix.screenpals.PalsApp;

import kotlin.Unit;
import o0.ButtonComposables;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonRenderer implements Function2 {
    public final int kind;
    public final CoroutineScope navigator;
    public final PalsApp app;
    public final MutableState state;
    public final MutableState dialog;
    public final MutableState error;

    public ActionButtonRenderer(int kind, PalsApp app, CoroutineScope navigator, MutableState state, MutableState dialog, MutableState error) {
        this.kind = kind;
        this.navigator = navigator;
        this.app = app;
        this.state = state;
        this.dialog = dialog;
        this.error = error;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changedArg;
                // When the low two bits of the changed mask equal 2 and the composer allows
                // skipping, none of this lambda's inputs changed, so the whole group is skipped
                // rather than redrawn.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CoroutineScope navigator = this.navigator;
                    boolean changed = composer.changedInstance(navigator);
                    PalsApp app = this.app;
                    // The code uses |= rather than || so both changedInstance calls always run.
                    // Each call also records the current instance for the next comparison.
                    changed |= composer.changedInstance(app);
                    Object remembered = composer.rememberedValue();
                    // Composer.Companion.getEmpty() marks a slot that was never filled, so the
                    // first composition always builds the action.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // The three states map into SignOutAction by position: state becomes its
                        // dialogState, dialog its successState and error its errorState. None of
                        // them is a remember key, so a new state object on its own does not
                        // replace the cached action.
                        SignOutAction action = new SignOutAction(0, app, navigator, this.state, this.dialog, this.error);
                        composer.updateRememberedValue(action);
                        remembered = action;
                    }
                    ButtonComposables.Button(
                            (Function0) remembered, null, false, null, null, null,
                            ImageHolder.signOutIcon, composer, 805306368, 510
                    );
                }
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changedArg;
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    CoroutineScope navigator = this.navigator;
                    boolean changed = composer.changedInstance(navigator);
                    PalsApp app = this.app;
                    changed |= composer.changedInstance(app);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        SignOutAction action = new SignOutAction(1, app, navigator, this.state, this.dialog, this.error);
                        composer.updateRememberedValue(action);
                        remembered = action;
                    }
                    ButtonComposables.Button(
                            (Function0) remembered, null, false, null, null, null,
                            ImageHolder.deleteIcon, composer, 805306368, 510
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
