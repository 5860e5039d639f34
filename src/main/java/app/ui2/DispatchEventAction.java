/*
 * Sends one settings update built from a GoalSliderActions over the shared eventState. The mode
 * picks the GoalSliderActions code: 0 gives 0, 1 gives 6, and any other mode gives 5.
 */
package app.ui2;

import com.teldalix.screenpals.PalsApp;

public final class DispatchEventAction implements z9.a_2 {
    public final int mode;
    public final PalsApp app;
    public final r0.v0_2 eventState;

    public DispatchEventAction(PalsApp app, r0.v0_2 eventState, int mode) {
        this.mode = mode;
        this.app = app;
        this.eventState = eventState;
    }

    @Override
    public final Object invoke() {
        // Each invoke makes exactly one updateSettings call and then returns l9.n_2.a.
        switch (this.mode) {
            case 0:
                this.app.getAppSettings().updateSettings(new GoalSliderActions(this.eventState, 0));
                break;
            case 1:
                this.app.getAppSettings().updateSettings(new GoalSliderActions(this.eventState, 6));
                break;
            default:
                this.app.getAppSettings().updateSettings(new GoalSliderActions(this.eventState, 5));
                break;
        }

        return l9.n_2.a;
    }
}
