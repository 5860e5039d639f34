/*
 * Sends one settings update built from an AccountUpdate that carries palName. The mode picks the
 * AccountUpdate code: 0 gives 2, 1 gives 4, and any other value gives 5. Each invoke makes exactly
 * one updateSettings call and returns l9.n_2.a.
 */
package app.ui2;

import app.pal.AccountUpdate;
import com.teldalix.screenpals.PalsApp;

public final class SendPalEventAction implements z9.a_2 {
    public final int mode;
    public final PalsApp app;
    public final String palName;

    public SendPalEventAction(PalsApp app, String palName, int mode) {
        this.mode = mode;
        this.app = app;
        this.palName = palName;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.app.getAppSettings().updateSettings(new AccountUpdate(this.palName, 2));
                break;
            case 1:
                this.app.getAppSettings().updateSettings(new AccountUpdate(this.palName, 4));
                break;
            default:
                this.app.getAppSettings().updateSettings(new AccountUpdate(this.palName, 5));
                break;
        }

        return l9.n_2.a;
    }
}
