/*
 * Confirm action that closes a dialog by setting its state to null, then starts a PalsLoader job
 * with a message through PalsScreens.startFetch. Kind 0 uses loader mode 0 with the sign-out
 * message, and any other kind uses loader mode 1 with the account-deleted message.
 */
package app.ui2;

import com.teldalix.screenpals.PalsApp;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SignOutAction implements Function0 {
    public final int kind;
    public final MutableState dialogState;
    public final PalsApp app;
    public final CoroutineScope navigator;
    public final MutableState successState;
    public final MutableState errorState;

    public SignOutAction(int kind, PalsApp app, CoroutineScope navigator, MutableState dialogState, MutableState successState, MutableState errorState) {
        this.kind = kind;
        this.dialogState = dialogState;
        this.app = app;
        this.navigator = navigator;
        this.successState = successState;
        this.errorState = errorState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // The dialog is closed before the fetch is launched. The success and error states
                // are handed on to startFetch without being read here.
                this.dialogState.setValue(null);
                PalsLoader loader = new PalsLoader(this.app, 0);
                PalsScreens.startFetch(this.navigator, this.successState, this.errorState, loader, "Signed out.");
                return Unit.INSTANCE;
            }
            default: {
                this.dialogState.setValue(null);
                PalsLoader loader = new PalsLoader(this.app, 1);
                PalsScreens.startFetch(this.navigator, this.successState, this.errorState, loader, "Account deleted. Your purchases stay on this phone.");
                return Unit.INSTANCE;
            }
        }
    }
}
