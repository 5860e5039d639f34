// Kinds 0, 1 and 3 of ComposeBlockAction.invoke moved here unchanged: they call PalsScreens.TextEntryRow,
// PalsScreens.SectionCard and ShopPanelsKt.ShopPanel, which the first commit does not hold, and nothing
// builds them (only kind 2, ContentCard's restart, is built). This file is not built (README's list).
package app.ui2;
import app.pal.CoinShop;
import java.util.Map;

final class ComposeBlockActionUnreached {
   void unreached(ComposeBlockAction self, Object composerArg, Object changedArg) {
      switch(self.kind) {
      case 0: {
         z9.a_2 onClick = (z9.a_2)this.action;
         z9.c_2 onChange = (z9.c_2)this.callback;
         String text = (String)this.value;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         int updated = r0.d_2.Y(this.flags | 1);
         PalsScreens.TextEntryRow(this.label, onClick, onChange, text, composer, updated);
         break;
      }
      case 1: {
         z9.a_2 onClick = (z9.a_2)this.action;
         z9.f_2 body = (z9.f_2)this.value;
         z0.a_2 trailing = (z0.a_2)this.callback;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         int updated = r0.d_2.Y(this.flags | 1);
         PalsScreens.SectionCard(this.label, onClick, body, trailing, composer, updated);
         break;
      }
      // Reached by kind 3 and by any other value, so value must hold a CoinShop or the cast
      // throws.
      default: {
         CoinShop shop = (CoinShop)this.value;
         Map entries = (Map)this.action;
         z9.c_2 onSelect = (z9.c_2)this.callback;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         int updated = r0.d_2.Y(1);
         ShopPanelsKt.ShopPanel(shop, entries, this.flags, this.label, onSelect, composer, updated);
         break;
      }
      }
   }
}
