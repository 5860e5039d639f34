/*
 * Draws a full-width toneSurface in the stored tint whose content is a PalsSectionBody. The body
 * is built from the app, context, plan, both callbacks, the position, the focus manager and
 * several r0.s0_2 state holders. None of these are read here; they are handed on unchanged, so the
 * body gets the same holder objects as whoever created this instance.
 */
package app.ui2;

import android.content.Context;

import app.pal.ShopPlan;
import com.teldalix.screenpals.PalsApp;

public final class PalsSectionContent implements z9.e_2 {
   public final PalTint tint;
   public final oa.e_2 scope;
   public final PalsApp app;
   public final Context context;
   public final ShopPlan plan;
   public final z9.c_2 callback;
   public final z9.a_2 action;
   public final int position;
   public final r0.s0_2 primaryState;
   public final r0.s0_2 secondaryState;
   public final r0.s0_2 tertiaryState;
   public final r0.s0_2 extraState;
   public final i1.g_2 focusManager;
   public final r0.s0_2 inputState;
   public final r0.a2_2 snapshotState;

   public PalsSectionContent(PalTint tint, oa.e_2 scope, PalsApp app, Context context, ShopPlan plan, z9.c_2 callback, z9.a_2 action, int position, r0.s0_2 primaryState, r0.s0_2 secondaryState, r0.s0_2 tertiaryState, r0.s0_2 extraState, i1.g_2 focusManager, r0.s0_2 inputState, r0.s0_2 snapshotState) {
      this.tint = tint;
      this.scope = scope;
      this.app = app;
      this.context = context;
      this.plan = plan;
      this.callback = callback;
      this.action = action;
      this.position = position;
      this.primaryState = primaryState;
      this.secondaryState = secondaryState;
      this.tertiaryState = tertiaryState;
      this.extraState = extraState;
      this.focusManager = focusManager;
      this.inputState = inputState;
      this.snapshotState = snapshotState;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      r0.o_2 composer = (r0.o_2)composerArg;
      // If the low two bits of changedArg are 2 and composer.A() is true, nothing is built and
      // composer.O() is called instead.
      if((((Number)changedArg).intValue() & 3) == 2 && composer.A()) {
         composer.O();
      } else {
         androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.c(d1.n_2.a, 1.0F);
         // size 26, an inset of 20 on all four sides and spacing 14 go to toneSurface, which gets
         // no click callback (null) and true as its fifth argument.
         float size = 26;
         float inset = 20;
         x.b1_2 padding = new x.b1_2(inset, inset, inset, inset);
         float spacing = 14;
         // A fresh PalsSectionBody is built on every pass through this branch, then wrapped by
         // z0.f_2.b under a fixed key before toneSurface receives it.
         PalsSectionBody body = new PalsSectionBody(this.scope, this.app, this.context, this.plan, this.tint, this.callback, this.action, this.position, this.primaryState, this.secondaryState, this.tertiaryState, this.extraState, this.focusManager, this.inputState, this.snapshotState);
         shims.PalUiMangled.toneSurface(fillWidth, null, this.tint, false, true, size, padding, spacing, null, z0.f_2.b(1109038452, body, composer), composer, 819686406, 258);
      }

      return l9.n_2.a;
   }
}
