/*
 * Gathers many small no-argument callbacks into one class. The constructor stores a kind number
 * and two captured objects, and invoke switches on kind to cast those objects and run the matching
 * step. Most branches hand a captured value to a setter or callback. Others start a pet action,
 * reset a making job, vibrate, record a care entry, or compute a ratio. Every branch returns the
 * value held in unit, except kind 9, which returns a Float.
 */
package app.overlay;

import android.content.Context;
import android.os.SystemClock;

import com.teldalix.screenpals.PalsApp;
import com.teldalix.screenpals.overlay.OverlayService;

import app.aijob.AiJob;
import app.aijob.MakingJobs;
import app.pal.FaqItem;
import app.model.BreakType;
import app.model.PetController;
import app.pal.CareLog;
import app.pal.CoinReward;
import app.pal.CoinShop;
import app.pal.Pal;
import app.pal.PalChoice;
import app.ui2.PalInfo;
import app.util.ScreenPalsUtils;
import colony.detect.DetectFilter;
import colony.detect.DetectOption;

import java.io.File;


import androidx.compose.material3.TimePickerState;

import r0.s0_2;
import r0.v0_2;

public final class ActionCallback implements z9.a_2 {
    /**
     * Chooses the branch in invoke. Kinds 0 to 15 each have their own case, and any other value
     * falls to the FAQ branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so an object of the wrong type fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object first;
    public final Object second;

    /**
     * The kind sits between the two objects in the argument list. For example, OverlayAction
     * builds new ActionCallback(overlayService, 0, key), which gives first = service, kind 0 and
     * second = the activity key.
     */
    public ActionCallback(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        l9.n_2 unit = l9.n_2.a;
        switch (this.kind) {
            case 0:
                OverlayService overlayService = (OverlayService) this.first;
                String str = (String) this.second;
                var runningFlow = OverlayService.isRunningFlow;
                // The menu panel is removed even when there is no session. The action below starts
                // only when a session exists.
                overlayService.removeMenuPanel();
                PetController petController = overlayService.session;
                if (petController != null) {
                    // The start time is taken from the uptime clock, not wall-clock time, together
                    // with the service's current stage.
                    petController.startAction(str, SystemClock.uptimeMillis(), overlayService.stage);
                }
                return unit;
            case 1:
                PalsApp palsApp = (PalsApp) this.first;
                z9.a_2 clickAction = (z9.a_2) this.second;
                MakingJobs makingJobs = palsApp.getMakingJobs();
                // Job state and file are cleared only when making has not started; the click action
                // runs in both cases.
                if (!makingJobs.started) {
                    makingJobs.jobState.setValue(null);
                    makingJobs.jobFile.delete();
                }
                clickAction.invoke();
                return unit;
            case 2:
                ((z9.c_2) this.first).invoke("pal:" + ((AiJob) this.second).palId);
                return unit;
            case 3:
                PalChoice palChoice = (PalChoice) this.first;
                ((s0_2) this.second).setValue(palChoice.value);
                return unit;
            case 4:
                DetectOption detectOption = (DetectOption) this.first;
                ((s0_2) this.second).setValue(detectOption);
                return unit;
            case 5:
                DetectFilter detectFilter = (DetectFilter) this.first;
                ((s0_2) this.second).setValue(detectFilter);
                return unit;
            case 6:
                Pal pal = (Pal) this.first;
                ((s0_2) this.second).setValue(pal);
                return unit;
            case 7:
                ((z9.c_2) this.first).invoke((File) this.second);
                return unit;
            case 8:
                Context context = (Context) this.first;
                s0_2 shownState = (s0_2) this.second;
                // The vibration happens before the shown state turns true.
                ScreenPalsUtils.vibrateForLevel(context);
                shownState.setValue(Boolean.TRUE);
                return unit;
            case 9:
                CoinShop coinShop = (CoinShop) this.first;
                CoinReward shopItem = (CoinReward) this.second;
                // The ratio uses float division, so a balance of 50 and an item costing 200 gives
                // 0.25. A getCoins of zero yields Infinity or NaN rather than an exception.
                return Float.valueOf((float) coinShop.balance / shopItem.getCoins());
            case 10:
                CoinReward selectedItem = (CoinReward) this.first;
                ((s0_2) this.second).setValue(selectedItem);
                return unit;
            case 11:
                b1.v_2 targetList = (b1.v_2) this.first;
                b1.v_2 sourceList = (b1.v_2) this.second;
                // The value is read from the source through k().c before clear runs; reading it
                // after the clear would lose it.
                targetList.add(sourceList.k().c);
                sourceList.clear();
                return unit;
            case 12:
                z9.c_2 function1 = (z9.c_2) this.first;
                TimePickerState timePickerState = (TimePickerState) this.second;
                // getHour() times 60 plus getMinute(): for example, 2 and 30 give 150.
                int hourMinutes = timePickerState.getHour() * 60;
                function1.invoke(Integer.valueOf(timePickerState.getMinute() + hourMinutes));
                return unit;
            case 13:
                ((z9.c_2) this.first).invoke(Integer.valueOf((int) ((v0_2) this.second).g()));
                return unit;
            case 14:
                ((z9.c_2) this.first).invoke(((PalInfo) this.second).name);
                return unit;
            case 15:
                PalsApp app = (PalsApp) this.first;
                BreakType breakType = (BreakType) this.second;
                ScreenPalsUtils.vibrateForLevel(app);
                // The care-log entry for the break type is written after the vibration.
                CareLog.recordEntry(app.getCareLog(), breakType);
                return unit;
            default:
                ((z9.c_2) this.first).invoke(((FaqItem) this.second).id);
                return unit;
        }
    }
}
