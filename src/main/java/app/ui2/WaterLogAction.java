/*
 * Records one water entry in the app's care log when invoked, after calling vibrateForLevel with
 * the stored context. When today's water list then holds exactly 8 entries, a ReminderSyncTask for
 * the app is passed with the app scope to ja.b0_2.p. The two kinds differ only in the int given to
 * ReminderSyncTask, 7 or 9.
 */
package app.ui2;

import android.content.Context;

import app.util.ScreenPalsUtils;
import app.model.BreakType;
import app.pal.CareLog;
import app.reminder.ReminderSyncTask;
import com.teldalix.screenpals.PalsApp;
import java.util.List;

public final class WaterLogAction implements z9.a_2 {
   public final int kind;
   public final Context context;
   public final PalsApp app;

   public WaterLogAction(int kind, Context context, PalsApp app) {
      this.kind = kind;
      this.context = context;
      this.app = app;
   }

   @Override
   public Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         ScreenPalsUtils.vibrateForLevel(this.context);
         PalsApp current = this.app;
         CareLog.recordEntry(current.getCareLog(), BreakType.WATER);
         // The size is read after recording and compared with == 8, so the task starts only on the
         // call that brings the count to 8; e.g. going from 7 to 8 starts it, but going from 8 to
         // 9 does not.
         if(((List)current.getCareLog().today().getWater()).size() == 8) {
            ja.b0_2.p(current.getAppScope(), null, new ReminderSyncTask(current, null, 7), 3);
         }

         result = l9.n_2.a;
         break;
      default:
         ScreenPalsUtils.vibrateForLevel(this.context);
         PalsApp owner = this.app;
         CareLog.recordEntry(owner.getCareLog(), BreakType.WATER);
         if(((List)owner.getCareLog().today().getWater()).size() == 8) {
            ja.b0_2.p(owner.getAppScope(), null, new ReminderSyncTask(owner, null, 9), 3);
         }

         result = l9.n_2.a;
      }

      return result;
   }
}
