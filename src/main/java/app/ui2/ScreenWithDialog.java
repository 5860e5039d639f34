/*
 * Composable content for an icon button whose click runs a PalActionLambda. That lambda is built
 * from the captured scope, app, title, Pal, dismiss callback, states, context and prefs, and it is
 * stored in the composition. It is reused until one of its keys changes, and Button receives the
 * remembered action with the dialog icon.
 */
package app.ui2;

import android.content.Context;

import com.teldalix.screenpals.PalsApp;

import app.pal.Pal;
import kotlin.Unit;
import o0.ButtonComposables;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenWithDialog implements Function2 {
    public final CoroutineScope scope;
    public final PalsApp app;
    public final String title;
    public final Pal repository;
    public final Function0 onDismiss;
    public final MutableState viewState;
    public final Context context;
    public final MutableState state;
    public final o0.s5_2 prefs;

    public ScreenWithDialog(CoroutineScope scope, PalsApp app, String title,
                            Pal repository, Function0 onDismiss,
                            MutableState viewState, Context context,
                            MutableState state, o0.s5_2 prefs) {
        this.scope = scope;
        this.app = app;
        this.title = title;
        this.repository = repository;
        this.onDismiss = onDismiss;
        this.viewState = viewState;
        this.context = context;
        this.state = state;
        this.prefs = prefs;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CoroutineScope scope = this.scope;
            // Scope, app and context are compared by identity with changedInstance, while title,
            // repository, onDismiss and viewState are compared by equality with changed. Each call
            // also stores the new value, so |= is used to keep every check running instead of
            // short-circuiting.
            boolean changed = composer.changedInstance(scope);
            PalsApp app = this.app;
            changed |= composer.changedInstance(app);
            String title = this.title;
            changed |= composer.changed(title);
            Pal repository = this.repository;
            changed |= composer.changed(repository);
            Function0 onDismiss = this.onDismiss;
            changed |= composer.changed(onDismiss);
            MutableState viewState = this.viewState;
            changed |= composer.changed(viewState);
            Context context = this.context;
            changed |= composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            // prefs and state are passed into the action but are not keys, so replacing only those
            // objects keeps the old action. Example: a new title string with equal text does not
            // rebuild the action, but a title with different text does.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                PalActionLambda action = new PalActionLambda(
                        context, app, repository, title, this.prefs,
                        (oa.e_2) scope, (r0.s0_2) this.state, (r0.a2_2) viewState, (z9.a_2) onDismiss
                );
                composer.updateRememberedValue(action);
                remembered = action;
            }
            ButtonComposables.Button(
                    (Function0) remembered, null, false, null, null, null,
                    ImageHolder.dialogIcon, composer, 805306368, 510
            );
        }
        return Unit.INSTANCE;
    }
}
