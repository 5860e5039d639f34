/*
 * Applies one settings change from a UI callback, picked by kind. Kind 0 stores a Boolean through
 * ConfigCopier with 19 and passes an f0.a1_2 built with the context to ja.b0_2.p on the app scope.
 * Kind 1 stores an Integer level through StateTransform and calls vibratePattern with it. Any
 * other kind stores a Boolean through ConfigCopier with 29 and calls scheduleReminder. The boxed
 * type of value must fit kind, or the cast throws.
 */
package app.ui2;

import android.content.Context;

import app.util.ScreenPalsUtils;
import app.overlay.StateTransform;
import app.reminder.CareAlarms;
import app.model.BreakType;
import com.teldalix.screenpals.PalsApp;
import java.util.List;

public final class SettingsChangeHandler implements z9.c_2 {
   public final int kind;
   public final PalsApp app;
   public final Context context;

   public SettingsChangeHandler(int kind, Context context, PalsApp app) {
      this.kind = kind;
      this.app = app;
      this.context = context;
   }

   @Override
   public Object invoke(Object value) {
      Object result;
      switch(this.kind) {
      case 0:
         boolean enabled = ((Boolean)value).booleanValue();
         this.app.getAppSettings().updateSettings((z9.c_2) (Object) new ConfigCopier(19, enabled));
         ja.b0_2.p(this.app.getAppScope(), null, new f0.a1_2(this.context, null, 5), 3);
         result = l9.n_2.a;
         break;
      case 1:
         int level = ((Integer)value).intValue();
         this.app.getAppSettings().updateSettings((z9.c_2) (Object) new StateTransform(level, 16));
         ScreenPalsUtils.vibratePattern(this.context, level);
         result = l9.n_2.a;
         break;
      default:
         boolean weekly = ((Boolean)value).booleanValue();
         this.app.getAppSettings().updateSettings((z9.c_2) (Object) new ConfigCopier(29, weekly));
         List reminders = CareAlarms.reminderKinds;
         // scheduleReminder is called for BreakType.WEEK whether the new value is true or false.
         CareAlarms.scheduleReminder(this.context, BreakType.WEEK);
         result = l9.n_2.a;
      }

      return result;
   }
}
