/*
 * Calls one of four composables, picked by kind, with a stored text and number, and returns once
 * the call is made.
 */
package app.ui2;

public final class ComposeArgsAdapter implements z9.e_2 {
   public final int kind;
   public final int number;
   public final String text;

   /**
    * Fixes kind to 1; the third int is ignored.
    */
   public ComposeArgsAdapter(int number, String text, int unused) {
      this.kind = 1;
      this.number = number;
      this.text = text;
   }

   /**
    * Fixes kind to 3, so invoke reaches the default branch; the third int is ignored.
    */
   public ComposeArgsAdapter(String text, int number, int unused) {
      this.kind = 3;
      this.text = text;
      this.number = number;
   }

   /**
    * Takes kind directly; the byte parameter is not stored and only makes this signature differ
    * from the one above.
    */
   public ComposeArgsAdapter(String text, int number, int kind, byte marker) {
      this.kind = kind;
      this.text = text;
      this.number = number;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      r0.o_2 composer = (r0.o_2)composerArg;
      ((Number)changedArg).intValue();
      int updated;
      switch(kind) {
      // In kinds 0 and 2, number is the flags value, ORed with 1 and fed to r0.d_2.Y; in kind 1
      // and the default branch, number is passed as data and the mask is the fixed 55 or 1.
      case 0:
         updated = r0.d_2.Y(this.number | 1);
         PalsScreens.ScreenTitle(this.text, composer, updated);
         break;
      case 1:
         updated = r0.d_2.Y(55);
         PalsScreens.CountLabel(this.number, updated, this.text, composer);
         break;
      case 2:
         updated = r0.d_2.Y(this.number | 1);
         PalScreensKt.SectionLabel(this.text, composer, updated);
         break;
      default:
         updated = r0.d_2.Y(1);
         PalScreensKt.BatteryCard(this.number, updated, this.text, composer);
         break;
      }

      return l9.n_2.a;
   }
}
