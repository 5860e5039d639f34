/*
 * Replays a call to PalsScreens.SwitchRow with the stored label, click callback, checked state and
 * defaults each time it is invoked. The incoming changed value is unboxed but not used; flags with
 * its low bit set goes through r0.d_2.Y instead.
 */
package app.ui2;

public final class ComposeCallAdapter implements z9.e_2 {
   public final String label;
   public final z9.a_2 onClick;
   public final boolean checked;
   public final int flags;
   public final int defaults;

   public ComposeCallAdapter(String label, z9.a_2 onClick, boolean checked, int flags, int defaults) {
      this.label = label;
      this.onClick = onClick;
      this.checked = checked;
      this.flags = flags;
      this.defaults = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      r0.o_2 composer = (r0.o_2)composerArg;
      ((Number)changedArg).intValue();
      int updated = r0.d_2.Y(this.flags | 1);
      PalsScreens.SwitchRow(this.label, this.onClick, this.checked, composer, updated, this.defaults);
      return l9.n_2.a;
   }
}
