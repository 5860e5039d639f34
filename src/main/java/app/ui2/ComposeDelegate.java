/*
 * Renders one of three PalsScreens content composables into the stored x.u_2 scope: kind 0 gives
 * TermsContent, 1 gives PrivacyContent, and any other value gives PhotoGuideContent.
 */
package app.ui2;

public final class ComposeDelegate implements z9.e_2 {
   public final int kind;
   public final x.u_2 scope;
   public final int flags;

   public ComposeDelegate(x.u_2 scope, int flags, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      r0.o_2 composer = (r0.o_2)composerArg;
      ((Number)changedArg).intValue();
      int updated;
      // All three branches derive the changed value the same way, from flags with its low bit set,
      // so only the called composable differs.
      switch(kind) {
      case 0:
         updated = r0.d_2.Y(this.flags | 1);
         PalsScreens.TermsContent(this.scope, composer, updated);
         break;
      case 1:
         updated = r0.d_2.Y(this.flags | 1);
         PalsScreens.PrivacyContent(this.scope, composer, updated);
         break;
      default:
         updated = r0.d_2.Y(this.flags | 1);
         PalsScreens.PhotoGuideContent(this.scope, composer, updated);
         break;
      }

      return l9.n_2.a;
   }
}
