// The default kind of ComposeAnimationAdapter.invoke moved here unchanged: it calls
// HomeCardsKt.ActionButton, which the first commit does not hold, and nothing builds it (nothing
// builds ComposeAnimationAdapter yet; kind 0, GuideStep's restart, is built). This file is not built
// (README's list).
package app.ui2;

final class ComposeAnimationAdapterUnreached {
   void unreached(ComposeAnimationAdapter self, Object composerArg, Object changedArg) {
      int updated;
      switch(self.kind) {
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
   }
}
