/*
 * Holds the arguments for one of two composables and calls it when invoked with a composer. Kind 0
 * calls PalsScreens.GuideStep with target as a String detail and action as its content. Any other
 * kind calls HomeCardsKt.ActionButton with target as a d1.q_2 modifier and action as the click
 * callback. The shared target and action fields are cast per kind, so what the constructor
 * received must fit kind or the cast throws ClassCastException.
 */
package app.ui2;

public final class ComposeAnimationAdapter implements z9.e_2 {
   public final int kind;
   public final String tag;
   public final Object target;
   public final PalTint palette;
   public final l9.c_2 action;
   public final int flags;
   public final int defaults;

   public ComposeAnimationAdapter(String tag, Object target, PalTint palette, l9.c_2 action, int flags, int defaults, int kind) {
      this.kind = kind;
      this.tag = tag;
      this.target = target;
      this.palette = palette;
      this.action = action;
      this.flags = flags;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int updated;
      switch(this.kind) {
      case 0: {
         String detail = (String)this.target;
         z9.e_2 content = (z9.e_2)this.action;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         // changedArg is only unboxed and its value is dropped; the changed value passed on is
         // flags with its low bit set, run through r0.d_2.Y.
         updated = r0.d_2.Y(this.flags | 1);
         PalsScreens.GuideStep(this.tag, detail, this.palette, content, composer, updated, this.defaults);
         break;
      }
      default: {
         d1.q_2 modifier = (d1.q_2)this.target;
         z9.a_2 onClick = (z9.a_2)this.action;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         updated = r0.d_2.Y(this.flags | 1);
         HomeCardsKt.ActionButton(this.tag, modifier, this.palette, onClick, composer, updated, this.defaults);
         break;
      }
      }

      return l9.n_2.a;
   }
}
