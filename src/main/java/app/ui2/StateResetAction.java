/*
 * Click action that writes one value into a single MutableState, chosen by kind from 0 to 28 plus
 * a default. Kinds 0, 16, 17, 23 and 28 write null. Kinds 2, 4 to 6, 9, 10, 14 and 25 to 27 write
 * true. Kinds 3, 7, 11 to 13, 15, 18 to 20 and any other kind write false. Kind 1 writes
 * CreateStep.PHOTOS, kind 21 writes "terms", kind 22 writes "privacy", and kinds 8 and 24 flip a
 * Boolean. The state passed in must hold the type its kind writes.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateResetAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // Writing null clears the state, so whatever reads it must accept null.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 stores an enum constant, so its state holds CreateStep values.
                this.state.setValue(CreateStep.PHOTOS);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 8:
                // The toggle reads the current value and writes its negation, so true becomes
                // false and false becomes true. A null or non-Boolean value throws here, so the
                // state must start out holding a Boolean.
                this.state.setValue(!(boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 21:
                // Kinds 21 and 22 store a fixed string, so the state used with them holds Strings
                // rather than Booleans.
                this.state.setValue("terms");
                return Unit.INSTANCE;
            case 22:
                this.state.setValue("privacy");
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(!(boolean) this.state.getValue());
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(null);
                return Unit.INSTANCE;
            default:
                // Unlisted kinds, such as 29 or -1, fall through to false.
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
