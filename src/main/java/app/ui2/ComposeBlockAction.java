/*
 * Packs the arguments of four composables into shared fields and replays them when invoked with a
 * composer. Each constructor fixes kind and stores its arguments in value, action and callback
 * under different types. Kind 0 leads to PalsScreens.TextEntryRow, 1 to SectionCard, 2 to
 * ContentCard, and any other kind to RewardsScreenKtKt.EarnTabContent. invoke casts the fields
 * back to the types its branch expects, so a field's meaning depends on kind and is safe to read
 * only in the matching branch.
 */
package app.ui2;

import app.pal.CoinShop;
import java.util.Map;

// Dispatches to one composable, chosen by the constructor that built this instance.
public final class ComposeBlockAction implements z9.e_2 {
   public final int kind;
   public final Object value;
   public final Object action;
   public final int flags;
   public final String label;
   public final kotlin.Function callback;

   /**
    * Kind 1: body goes in value and the trailing z0.a_2 in callback; flags later becomes the
    * changed mask.
    */
   public ComposeBlockAction(String label, z9.a_2 action, z9.f_2 body, z0.a_2 trailing, int flags) {
      this.kind = 1;
      this.label = label;
      this.action = action;
      this.value = body;
      this.callback = trailing;
      this.flags = flags;
   }

   /**
    * Kind 3: the entries map is kept in action, and flags is forwarded to EarnTabContent as a data
    * argument; the last int is ignored.
    */
   public ComposeBlockAction(CoinShop shop, Map entries, int flags, String label, z9.c_2 onSelect, int unused) {
      this.kind = 3;
      this.value = shop;
      this.action = entries;
      this.flags = flags;
      this.label = label;
      this.callback = onSelect;
   }

   /**
    * Kind 2: options sit in value and modifier in action; flags is a plain argument of
    * ContentCard, not a changed mask.
    */
   public ComposeBlockAction(String label, int flags, ea.d_2 options, d1.q_2 modifier, z9.c_2 onSelect, int unused) {
      this.kind = 2;
      this.label = label;
      this.flags = flags;
      this.value = options;
      this.action = modifier;
      this.callback = onSelect;
   }

   /**
    * Kind 0: text is kept in value and onChange in callback; flags later gets its low bit set for
    * the changed value.
    */
   public ComposeBlockAction(String label, z9.a_2 action, z9.c_2 onChange, String text, int flags) {
      this.kind = 0;
      this.label = label;
      this.action = action;
      this.callback = onChange;
      this.value = text;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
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
         // The trailing z0.a_2 is cast to kotlin's Function2 because that is the type
         // SectionCard's parameter takes.
         PalsScreens.SectionCard(this.label, onClick, body, (kotlin.jvm.functions.Function2) trailing, composer, updated);
         break;
      }
      case 2: {
         ea.d_2 options = (ea.d_2)this.value;
         d1.q_2 modifier = (d1.q_2)this.action;
         z9.c_2 onSelect = (z9.c_2)this.callback;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         // Because flags is already an argument of ContentCard here, the mask given to r0.d_2.Y is
         // the fixed 24583 instead of flags | 1.
         int updated = r0.d_2.Y(24583);
         PalsScreens.ContentCard(this.label, this.flags, options, modifier, onSelect, composer, updated);
         break;
      }
      default: {
         CoinShop shop = (CoinShop)this.value;
         Map entries = (Map)this.action;
         z9.c_2 onSelect = (z9.c_2)this.callback;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         // As in kind 2, flags is passed as data, so r0.d_2.Y only gets 1.
         int updated = r0.d_2.Y(1);
         // The shop panel is the Pal Coins earn tab (shop, goal coins, invited count, invite code, go).
         RewardsScreenKtKt.EarnTabContent(shop, entries, this.flags, this.label, onSelect, composer, updated);
         break;
      }
      }

      return l9.n_2.a;
   }
}
