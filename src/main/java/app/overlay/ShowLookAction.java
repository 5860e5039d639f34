/*
 * Answers a reminder prompt for one BreakType in three ways chosen by kind. Kind 0 passes false
 * for both flags, kind 1 sets the first flag, and any other kind sets the last flag. Each branch
 * first applies the reminder action with the service's alarmId, then calls answerPrompt with the
 * same two flags, so both calls get matching values.
 */
package app.overlay;

import com.teldalix.screenpals.overlay.OverlayService;

import app.model.BreakType;
import app.reminder.ReminderHelper;

public final class ShowLookAction implements z9.a_2 {
    public final int kind;
    public final OverlayService service;
    public final BreakType look;

    public ShowLookAction(OverlayService overlayService, BreakType breakType, int i) {
        this.kind = i;
        this.service = overlayService;
        this.look = breakType;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ReminderHelper.applyReminderAction(this.service, this.look, false, this.service.alarmId, false);
                this.service.answerPrompt(this.look, false, false);
                break;
            case 1:
                ReminderHelper.applyReminderAction(this.service, this.look, true, this.service.alarmId, false);
                this.service.answerPrompt(this.look, true, false);
                break;
            default:
                ReminderHelper.applyReminderAction(this.service, this.look, false, this.service.alarmId, true);
                this.service.answerPrompt(this.look, false, true);
                break;
        }
        return l9.n_2.a;
    }
}
