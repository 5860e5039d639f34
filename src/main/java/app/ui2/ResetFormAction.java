/*
 * Click action that resets two states by kind. Kind 0 sets the first to null and the second to an
 * empty string, and any other kind sets the first to false and the second to true.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ResetFormAction implements Function0 {
    public final int kind;
    public final MutableState loading;
    public final MutableState text;

    public ResetFormAction(int kind, MutableState loading, MutableState text) {
        this.kind = kind;
        this.loading = loading;
        this.text = text;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.loading.setValue(null);
                this.text.setValue("");
                return Unit.INSTANCE;

            default:
                this.loading.setValue(Boolean.FALSE);
                // The second state receives a Boolean in this branch, so a state used with these
                // kinds must accept that type.
                this.text.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
