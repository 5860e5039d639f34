/*
 * Records one care-log entry for the stored BreakType each time it is invoked. Before that it
 * calls ScreenPalsUtils.vibrateForLevel with the stored context.
 */
package app.ui2;

import android.content.Context;

import app.util.ScreenPalsUtils;
import app.model.BreakType;
import app.pal.CareLog;
import com.teldalix.screenpals.PalsApp;

public final class LogActivityAction implements z9.a_2 {
   public final int kind;
   public final Context context;
   public final PalsApp app;
   public final BreakType period;

   public LogActivityAction(Context context, PalsApp app, BreakType period, int kind) {
      this.kind = kind;
      this.context = context;
      this.app = app;
      this.period = period;
   }

   @Override
   public Object invoke() {
      // Both kinds run the same two steps in the same order, so kind does not change behaviour;
      // the vibrateForLevel call always comes before the entry is recorded.
      switch(this.kind) {
      case 0:
         ScreenPalsUtils.vibrateForLevel(this.context);
         CareLog.recordEntry(this.app.getCareLog(), this.period);
         break;
      default:
         ScreenPalsUtils.vibrateForLevel(this.context);
         CareLog.recordEntry(this.app.getCareLog(), this.period);
      }

      return l9.n_2.a;
   }
}
