/*
 * Handles two selection events, chosen by the constructor used. Kind 0 replaces a status list and
 * moves selection to a create step. Kind 1 stores a tab index and resets a query holder.
 */
package app.ui2;

import app.model.ActivityStatuses;
import java.util.List;

public final class TabSelectionAction implements z9.a_2 {
   public final int kind;
   public final int index;
   public final r0.s0_2 selection;
   public final Object target;

   public TabSelectionAction(int index, r0.s0_2 selection, r0.s0_2 query) {
      this.kind = 1;
      this.index = index;
      this.selection = selection;
      this.target = query;
   }

   public TabSelectionAction(b1.v_2 statuses, int index, r0.s0_2 selection) {
      this.kind = 0;
      this.target = statuses;
      this.index = index;
      this.selection = selection;
   }

   @Override
   public Object invoke() {
      switch(this.kind) {
      case 0:
         b1.v_2 statuses = (b1.v_2)this.target;
         // Clearing first leaves statuses with only the result of m9.l_2.E0 on index and the full
         // picker list, with no earlier entries.
         statuses.clear();
         List all = ActivityStatuses.INSTANCE.getPickerStatuses();
         statuses.addAll(m9.l_2.E0(this.index, all));
         this.selection.setValue(CreateStep.ANIMATIONS);
         break;
      default:
         r0.s0_2 query = (r0.s0_2)this.target;
         // The selection takes the boxed index, and query is reset in the same call, so the two
         // always change together.
         this.selection.setValue(Integer.valueOf(this.index));
         query.setValue("");
      }

      return l9.n_2.a;
   }
}
