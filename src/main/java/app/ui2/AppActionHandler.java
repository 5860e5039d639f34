/*
 * Runs one action chosen by the actionId fixed at construction, always against the same PalsApp.
 * Ids 0 to 11 act on the app's jobs, streak, settings, weather, care log or partner sync and
 * return l9.n_2.a. Ids 12 to 22 each build a new store or client bound to the app and return it.
 * Any other id builds an AuthSession.
 */
package app.ui2;

import app.aijob.MakingJobs;
import app.billing.BillingMappers;
import app.pal.AuthSession;
import app.pal.BackendClient;
import app.pal.CareLog;
import app.pal.PalCoinSync;
import app.pal.PalRepository;
import app.pal.PalSettingsStore;
import app.pal.PartnerSync;
import app.pal.StepCounter;
import app.pal.StreakTracker;
import app.pal.TimerStore;
import app.pal.WeatherPrefs;
import app.model.BreakType;
import app.reminder.CareAlarms;
import app.util.ScreenPalsUtils;
import com.teldalix.screenpals.MainActivity;
import com.teldalix.screenpals.PalsApp;

import java.util.List;

public final class AppActionHandler implements z9.a_2 {
    /**
     * Set once in the constructor and read on every invoke. Any value outside 0 to 22, including a
     * negative one, falls to the default branch and yields a new AuthSession.
     */
    public final int actionId;
    public final PalsApp app;

    public AppActionHandler(PalsApp appInstance, int actionId) {
        this.actionId = actionId;
        this.app = appInstance;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            // Ids 0 and 1 behave the same: both call startMaking on the app's MakingJobs.
            case 0:
                app.getMakingJobs().startMaking();
                return l9.n_2.a;
            case 1:
                app.getMakingJobs().startMaking();
                return l9.n_2.a;
            case 2:
                app.getStreakTracker().saveCelebration(0);
                return l9.n_2.a;
            case 3:
                app.getAppSettings().updateSettings(new BillingMappers(29));
                return l9.n_2.a;
            case 4:
                app.getWeatherPrefs().replaceLocation(null);
                return l9.n_2.a;
            case 5:
                // The vibration is triggered before the water entry is recorded, and both use the
                // same app instance.
                ScreenPalsUtils.vibrateForLevel(app);
                CareLog.recordEntry(app.getCareLog(), BreakType.WATER);
                return l9.n_2.a;
            // Ids 6 and 9 behave the same: both undo the last water entry.
            case 6:
                app.getCareLog().undoLastWater();
                return l9.n_2.a;
            // Ids 7 and 8 differ only in the LambdaDispatcher code sent to updateSettings, 18
            // against 17. Both then schedule the water reminder, so the settings update is
            // requested first.
            case 7: {
                app.getAppSettings().updateSettings(new LambdaDispatcher(18));
                List kinds = CareAlarms.reminderKinds;
                CareAlarms.scheduleReminder(this.app, BreakType.WATER);
                return l9.n_2.a;
            }
            case 8: {
                app.getAppSettings().updateSettings(new LambdaDispatcher(17));
                List kinds = CareAlarms.reminderKinds;
                CareAlarms.scheduleReminder(this.app, BreakType.WATER);
                return l9.n_2.a;
            }
            case 9:
                app.getCareLog().undoLastWater();
                return l9.n_2.a;
            case 10: {
                app.getAppSettings().updateSettings(new LambdaDispatcher(19));
                return l9.n_2.a;
            }
            case 11: {
                app.getPartnerSync().pendingAction.setValue(null);
                return l9.n_2.a;
            }
            // From here on each id returns a freshly built object instead of l9.n_2.a, so callers
            // must keep the return value. A second invoke builds a second instance.
            case 12: {
                return new PalSettingsStore(this.app);
            }
            case 13: {
                return new MakingJobs(this.app);
            }
            case 14: {
                return new PartnerSync(this.app);
            }
            case 15: {
                return new PalCoinSync(this.app);
            }
            case 16: {
                // Only StreakTracker also receives the app's settings object, read from the app at
                // the moment invoke runs.
                return new StreakTracker(this.app, app.getAppSettings());
            }
            case 17: {
                return new PalRepository(this.app);
            }
            case 18: {
                return new TimerStore(this.app);
            }
            case 19: {
                return new StepCounter(this.app);
            }
            case 20: {
                return new WeatherPrefs(this.app);
            }
            case 21: {
                return new CareLog(this.app);
            }
            case 22: {
                return new BackendClient(this.app);
            }
            default: {
                return new AuthSession(this.app);
            }
        }
    }
}
