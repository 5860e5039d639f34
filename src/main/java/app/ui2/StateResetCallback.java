/*
 * Runs a stored callback, with a state step picked by kind. Kind 0 invokes it only while
 * PalsScreens.getFlag on the state is false. Kind 1 first sets the state to false. Every other
 * kind first sets the state to null.
 */
package app.ui2;

public final class StateResetCallback implements z9.a_2 {
   public final int kind;
   public final z9.a_2 action;
   public final r0.s0_2 state;

   public StateResetCallback(z9.a_2 action, r0.s0_2 state, int kind) {
      this.kind = kind;
      this.action = action;
      this.state = state;
   }

   @Override
   public Object invoke() {
      Object result;
      z9.a_2 callback;
      r0.s0_2 target;
      switch(this.kind) {
      case 0:
         if(!PalsScreens.getFlag(this.state)) {
            this.action.invoke();
         }

         result = l9.n_2.a;
         break;
      case 1:
         // The state is changed before the callback runs, so the callback already sees the cleared
         // value.
         target = this.state;
         target.setValue(Boolean.valueOf(false));
         callback = this.action;
         callback.invoke();
         result = l9.n_2.a;
         break;
      case 2:
         target = this.state;
         target.setValue((Object)null);
         callback = this.action;
         callback.invoke();
         result = l9.n_2.a;
         break;
      default:
         target = this.state;
         target.setValue((Object)null);
         callback = this.action;
         callback.invoke();
         result = l9.n_2.a;
      }

      return result;
   }
}
