/*
 * No-argument action that sets visibleState to true and clears startedState to null. It then
 * launches a PalsActionCoroutine in scope with the app, context, onDone and both states.
 */
package app.ui2;

import android.content.Context;

import app.screenpals.tasks.PalsActionCoroutine;
import com.teldalix.screenpals.PalsApp;

public final class OverlayStarter implements z9.a_2 {
    public final oa.e_2 scope;
    public final r0.s0_2 visibleState;
    public final r0.s0_2 startedState;
    public final PalsApp app;
    public final Context context;
    public final z9.a_2 onDone;

    public OverlayStarter(Context context, PalsApp app, oa.e_2 scope, r0.s0_2 visibleState, r0.s0_2 startedState, z9.a_2 onDone) {
        this.scope = scope;
        this.visibleState = visibleState;
        this.startedState = startedState;
        this.app = app;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Both states are reset before the launch, so the coroutine starts with the view visible
        // and startedState holding no value.
        this.visibleState.setValue(true);
        this.startedState.setValue(null);
        ja.b0_2.p(this.scope, null, new PalsActionCoroutine(this.app, this.context, this.onDone, this.startedState, this.visibleState, null, 11), 3);
        return l9.n_2.a;
    }
}
