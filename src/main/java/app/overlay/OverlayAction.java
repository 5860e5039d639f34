/*
 * Implements overlay menu buttons and queries as one callback class. Each instance keeps the
 * service and a kind, and invoke switches on kind. Kinds 1, 7 and 8 build grid menus whose items
 * are new OverlayAction or ActionCallback instances, so picking an item runs a callback of another
 * kind. The back items (kinds 12, 13 and 22) call buildMenu. Other kinds start timers, breaks,
 * games or routes on the service. Kind 0, kind 28 and the default return a value rather than unit.
 */
package app.overlay;

import android.hardware.input.InputManager;
import android.os.Build;
import android.os.SystemClock;

import com.teldalix.screenpals.PalsApp;
import com.teldalix.screenpals.overlay.OverlayService;

import app.billing.BillingMappers;
import app.model.ActivityStatuses;
import app.model.PetController;
import app.overlay.pictures.OverlayHelper;
import app.pal.TimerState;
import app.pal.TimerStore;
import app.reminder.CareAlarms;
import app.services.AppServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class OverlayAction implements z9.a_2 {
    public final int kind;
    public final OverlayService service;

    public OverlayAction(OverlayService overlayService, int i) {
        this.kind = i;
        this.service = overlayService;
    }

    @Override
    public final Object invoke() {
        l9.n_2 unit = l9.n_2.a;
        switch (this.kind) {
            case 0: {
                var runningFlow = OverlayService.isRunningFlow;
                if (Build.VERSION.SDK_INT >= 31) {
                    // From API 31 onward, this returns the system's limit on the opacity of
                    // overlay windows that touches may pass through. Older versions lack the
                    // method, so 1.0f is returned.
                    return Float.valueOf(((InputManager) this.service.getSystemService(InputManager.class)).getMaximumObscuringOpacityForTouch());
                }
                return Float.valueOf(1.0f);
            }
            case 1: {
                PetController petController = this.service.session;
                Set set = petController != null ? petController.enabledActions : null;
                // With no session, or a session whose enabledActions is null, the filter below
                // uses m9.u_2.e instead.
                if (set == null) {
                    set = m9.u_2.e;
                }
                OverlayService overlayService = this.service;
                List head = u1.c_2.F(new MenuItem("‹", "Back", new OverlayAction(overlayService, 12)));
                ArrayList arrayList = new ArrayList();
                // Iterates statusKeys rather than the enabled set, so menu items follow statusKeys
                // order, and a key that is enabled but not in statusKeys gets no item.
                Iterator it = ActivityStatuses.statusKeys.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (set.contains((String) next)) {
                        arrayList.add(next);
                    }
                }
                ArrayList items = new ArrayList(m9.m_2.Z(arrayList));
                Iterator keys = arrayList.iterator();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    String emoji = (String) ((Map) ActivityStatuses.emojisByKey).get(key);
                    // A key with no emoji entry falls back to a sparkle.
                    if (emoji == null) {
                        emoji = "✨";
                    }
                    String label = (String) ((Map) ActivityStatuses.shortLabelsByKey).get(key);
                    // A key with no short label falls back to ActivityStatuses.getDisplayName.
                    if (label == null) {
                        label = ActivityStatuses.getDisplayName(key);
                    }
                    // Each item wraps an ActionCallback of kind 0 with its key. When picked, it
                    // removes the menu panel and starts that action on the session.
                    items.add(new MenuItem(emoji, label, new ActionCallback(overlayService, 0, key)));
                }
                // The Back item leads the list, so it comes before every activity item in the
                // grid.
                OverlayService.showGridMenu(overlayService, m9.l_2.A0(head, items), 5, null, 4);
                return unit;
            }
            case 2: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                var runningFlowAgain = OverlayService.isRunningFlow;
                // The menu panel is removed before stopOverlay is called on the service.
                OverlayHelper.stopOverlay(this.service);
                return unit;
            }
            case 3: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                // Kinds 3, 9 and 11 follow one pattern: remove the menu panel, then open the game,
                // screentime or home route.
                this.service.openRoute("game");
                return unit;
            }
            case 4: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                // Already the chosen game: the settings do not change, so the pal starts playing it here.
                if (this.service.session != null && "football".equals(AppServices.from(this.service).getAppSettings().getSettings().ballGame)) this.service.session.startAction("football", android.os.SystemClock.uptimeMillis(), this.service.stage);
                // This settings update runs after the direct start above, whether or not a session
                // exists.
                AppServices.from(this.service).getAppSettings().updateSettings((z9.c_2) (Object) new BillingMappers(12));
                return unit;
            }
            case 5: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                // Already the chosen game: the settings do not change, so the pal starts playing it here.
                if (this.service.session != null && "cricket".equals(AppServices.from(this.service).getAppSettings().getSettings().ballGame)) this.service.session.startAction("cricket", android.os.SystemClock.uptimeMillis(), this.service.stage);
                AppServices.from(this.service).getAppSettings().updateSettings((z9.c_2) (Object) new BillingMappers(11));
                return unit;
            }
            case 6: {
                var runningFlow = OverlayService.isRunningFlow;
                // Unlike most menu actions, kinds 6 and 10 do not remove the menu panel here.
                this.service.stopTimer();
                return unit;
            }
            case 7: {
                var runningFlow = OverlayService.isRunningFlow;
                // Timer menu: Back (kind 13), then items for 1, 5, 10, 15, 25, 30 and 60 minutes
                // that map to kinds 14 to 20, and a stopwatch item (kind 21). Each timer kind
                // calls startTimer with the number shown on its label.
                OverlayService.showGridMenu(this.service, u1.c_2.G(new MenuItem[]{new MenuItem("‹", "Back", new OverlayAction(this.service, 13)), new MenuItem("1", "min", new OverlayAction(this.service, 14)), new MenuItem("5", "min", new OverlayAction(this.service, 15)), new MenuItem("10", "min", new OverlayAction(this.service, 16)), new MenuItem("15", "min", new OverlayAction(this.service, 17)), new MenuItem("25", "min", new OverlayAction(this.service, 18)), new MenuItem("30", "min", new OverlayAction(this.service, 19)), new MenuItem("60", "min", new OverlayAction(this.service, 20)), new MenuItem("⏱", "Stopwatch", new OverlayAction(this.service, 21))}), 3, null, 4);
                return unit;
            }
            case 8: {
                var runningFlow = OverlayService.isRunningFlow;
                // Break menu: Back (kind 22), then 15 and 30 minutes, 1 hour and 2 hours (kinds 23
                // to 26 pass 15, 30, 60 and 120 to startBreak), and Till morning (kind 27, which
                // passes -1).
                OverlayService.showGridMenu(this.service, u1.c_2.G(new MenuItem[]{new MenuItem("‹", "Back", new OverlayAction(this.service, 22)), new MenuItem("15", "min", new OverlayAction(this.service, 23)), new MenuItem("30", "min", new OverlayAction(this.service, 24)), new MenuItem("1", "hour", new OverlayAction(this.service, 25)), new MenuItem("2", "hours", new OverlayAction(this.service, 26)), new MenuItem("🌙", "Till morning", new OverlayAction(this.service, 27))}), 0, null, 6);
                return unit;
            }
            case 9: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                this.service.openRoute("screentime");
                return unit;
            }
            case 10: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startQuiet();
                return unit;
            }
            case 11: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                this.service.openRoute("home");
                return unit;
            }
            case 12: {
                var runningFlow = OverlayService.isRunningFlow;
                // Kinds 12, 13 and 22 are the Back items of the activity, timer and break menus,
                // and all three rebuild the main menu the same way.
                this.service.buildMenu();
                return unit;
            }
            case 13: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.buildMenu();
                return unit;
            }
            case 14: {
                var runningFlow = OverlayService.isRunningFlow;
                // Kinds 14 to 20 differ only in the minute count passed to startTimer.
                this.service.startTimer(1);
                return unit;
            }
            case 15: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startTimer(5);
                return unit;
            }
            case 16: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startTimer(10);
                return unit;
            }
            case 17: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startTimer(15);
                return unit;
            }
            case 18: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startTimer(25);
                return unit;
            }
            case 19: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startTimer(30);
                return unit;
            }
            case 20: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startTimer(60);
                return unit;
            }
            case 21: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.removeMenuPanel();
                TimerStore timerStore = AppServices.from(this.service).getTimerStore();
                // The stopwatch state is saved with the current wall-clock time from
                // System.currentTimeMillis. The pet speech below uses the uptime clock instead.
                timerStore.save(new TimerState(0, 5, 0L, System.currentTimeMillis()));
                List alarms = CareAlarms.reminderKinds;
                // Called after the save, with the store's own context and null.
                CareAlarms.scheduleWakeAt(timerStore.getContext(), null);
                PetController petController = this.service.session;
                if (petController != null) {
                    // The announcement is skipped when there is no session, but the saved state
                    // and the scheduled call above still take effect.
                    petController.speakNow("⏱ Stopwatch started!", SystemClock.uptimeMillis());
                }
                return unit;
            }
            case 22: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.buildMenu();
                return unit;
            }
            case 23: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startBreak(15);
                return unit;
            }
            case 24: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startBreak(30);
                return unit;
            }
            case 25: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startBreak(60);
                return unit;
            }
            case 26: {
                var runningFlow = OverlayService.isRunningFlow;
                this.service.startBreak(120);
                return unit;
            }
            case 27: {
                var runningFlow = OverlayService.isRunningFlow;
                // -1 is passed for the Till morning item instead of a minute count.
                this.service.startBreak(-1);
                return unit;
            }
            case 28: {
                var runningFlow = OverlayService.isRunningFlow;
                // True only when the vibration setting is above zero, so zero or a negative value
                // turns the result false. The Boolean matches the cast HapticClickListener applies
                // to its haptics check.
                return Boolean.valueOf(AppServices.from(this.service).getAppSettings().getSettings().vibration > 0);
            }
            default: {
                var runningFlow = OverlayService.isRunningFlow;
                // Reached for any kind outside 0 to 28. It returns the service's preferences file
                // named spots.
                return this.service.getSharedPreferences("spots", 0);
            }
        }
    }
}
