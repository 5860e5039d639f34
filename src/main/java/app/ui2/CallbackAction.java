/*
 * Click handler that hands a value to a one-argument callback, chosen by kind. Kinds 18 to 20 send
 * fixed route strings, kind 0 sends the string currently in state, kind 1 clears a flag and sends
 * null, and any other kind sends null only while the flag is false.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public CallbackAction(int kind, MutableState state, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    /** Kinds 18 to 20, the pals page's buttons: credits (the "credits" route), the offer and the plan ("store"). */
    public CallbackAction(Function1 callback, int kind) {
        // Because state is left null, only kinds 18 to 20 work when built here; every other kind
        // reads or writes state.
        this(kind, null, callback);
    }

    @Override
    public Object invoke() {
        Boolean bool;
        switch (this.kind) {
            case 18:
                this.callback.invoke("credits");
                return Unit.INSTANCE;
            case 19:
            case 20:
                this.callback.invoke("store");
                return Unit.INSTANCE;
            case 0:
                String id = (String) this.state.getValue();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            case 1:
                // The flag is cleared before the callback runs, so the callback already sees
                // false.
                this.state.setValue(false);
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                bool = (Boolean) this.state.getValue();
                // Example: a state of true returns without calling back, while false calls
                // callback(null). A null state value throws on unboxing.
                if (bool.booleanValue()) return Unit.INSTANCE;
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
