/*
 * Replays PalsScreens.showLockScreenSetup with the stored number and text when invoked. The
 * argument order puts number first and the changed value second, with text and composer after
 * them.
 */
package app.ui2;

public final class ComposeTextAdapter implements z9.e_2 {
   public final String text;
   public final int number;
   public final int flags;

   public ComposeTextAdapter(String text, int number, int flags) {
      this.text = text;
      this.number = number;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      r0.o_2 composer = (r0.o_2)composerArg;
      ((Number)changedArg).intValue();
      int updated = r0.d_2.Y(this.flags | 1);
      PalsScreens.showLockScreenSetup(this.number, updated, this.text, composer);
      return l9.n_2.a;
   }
}
