/*
 * Builds composable content for two uses, chosen by kind. Kind 0 lays out an animations section: a
 * hint text when nothing else would appear, one PalsScreens.PageThumbnails per pal, a Grape
 * toneSurface while credits remain, and a Sky toneSurface for photo pals when the backend reports
 * the on_screen feature enabled. Any other kind forwards a modifier, title, subtitle, click
 * callback and content to PalsScreens.TitledCard. The fields are shared between kinds and cast per
 * branch, so the constructor used must match kind.
 */
package app.ui2;

import app.pal.Pal;
import com.teldalix.screenpals.PalsApp;
import java.util.Iterator;
import java.util.List;

public final class PalsAnimationsContent implements z9.e_2 {
   public final int kind;
   public final Object first;
   public final int number;
   public final Object second;
   public final Object third;
   public final kotlin.Function handler;
   public final Object extra;
   public final int options;

   /**
    * Kind 0 keeps number as the credit count and options as the value handed to each thumbnail.
    */
   public PalsAnimationsContent(int number, int options, PalsApp app, Pal selectedPal, List pals, List photoPals, z9.c_2 onSelect) {
      this.kind = 0;
      this.first = pals;
      this.number = number;
      this.second = photoPals;
      this.third = app;
      this.handler = onSelect;
      this.extra = selectedPal;
      this.options = options;
   }

   /**
    * Kind 1 reuses number for flags and options for defaults, both handed on to TitledCard.
    */
   public PalsAnimationsContent(d1.q_2 modifier, String title, String subtitle, z9.a_2 onClick, z0.a_2 content, int flags, int defaults) {
      this.kind = 1;
      this.first = modifier;
      this.second = title;
      this.third = subtitle;
      this.handler = onClick;
      this.extra = content;
      this.number = flags;
      this.options = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         List pals = (List)this.first;
         List photoPals = (List)this.second;
         PalsApp app = (PalsApp)this.third;
         z9.c_2 onSelect = (z9.c_2)this.handler;
         Pal selectedPal = (Pal)this.extra;
         r0.o_2 composer = (r0.o_2)composerArg;
         // When the low two bits of changedArg equal 2 and composer.A() is true, the whole section
         // is skipped through composer.O(); otherwise every step below runs.
         if((((Number)changedArg).intValue() & 3) == 2 && composer.A()) {
            composer.O();
         } else {
            int credits = this.number;
            // The hint shows only when there are no pals, no credits, and the Sky surface below
            // cannot appear either; e.g. no pals, 0 credits and non-empty photoPals with the
            // feature off still shows it.
            if(pals.isEmpty() && credits == 0) {
               if(photoPals.isEmpty() || !app.getBackend().isFeatureEnabled("on_screen")) {
                  composer.T(-2027715821);
                  l2.j0_2 style = ((o0.g7_2)composer.k(o0.h7_2.a)).k;
                  o0.m6_2.b("Credits make animations for pals you create from a photo. Get My Pal to make one of someone you love.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 65534);
               } else {
                  composer.T(1562198872);
               }
            } else {
               composer.T(1562198872);
            }

            // This composer.p(false) pairs with whichever composer.T the branches above called;
            // each conditional block in this method makes exactly one T call on every path before
            // its p(false).
            composer.p(false);
            composer.T(-2027708903);
            Iterator iterator = pals.iterator();

            while(iterator.hasNext()) {
               Pal pal = (Pal)iterator.next();
               // Every thumbnail gets the same options and onSelect, with a changed value of 0.
               PalsScreens.PageThumbnails(pal, this.options, onSelect, composer, 0);
            }

            composer.p(false);
            androidx.compose.ui.Modifier modifier = d1.n_2.a;
            Object emptyValue = r0.l_2.a;
            // Only a positive count shows the Grape surface, so a negative count behaves like
            // zero.
            if(credits > 0) {
               composer.T(-2027706123);
               androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
               // A new NavigationAction is built and saved with composer.d0 only when composer.f
               // reports onSelect as changed or composer.J returned emptyValue; otherwise the
               // object from composer.J is reused.
               boolean changed = composer.f(onSelect);
               Object remembered = composer.J();
               if(changed || remembered == emptyValue) {
                  remembered = new NavigationAction(onSelect, 3);
                  composer.d0(remembered);
               }

               z9.a_2 onClick = (z9.a_2)remembered;
               // The Grape surface's content is an AccountState built from the credit count,
               // wrapped by z0.f_2.b under a fixed key.
               z0.a_2 content = z0.f_2.b(-1675265416, new AccountState(credits, 6), composer);
               shims.PalUiMangled.toneSurface(fillWidth, onClick, PalTint.Grape, false, false, 0.0F, null, 4, null, content, composer, 817889670, 376);
            } else {
               composer.T(1562198872);
            }

            composer.p(false);
            // This test is the exact negation of the inner test in the hint branch, so, given the
            // same feature answer, the hint and the Sky surface never both appear.
            if(!photoPals.isEmpty() && app.getBackend().isFeatureEnabled("on_screen")) {
               composer.T(-2027686399);
               androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
               // The non-short-circuit | makes both composer.f calls run every time, and the
               // PromptAction captures both onSelect and selectedPal.
               boolean changed = composer.f(onSelect) | composer.f(selectedPal);
               Object remembered = composer.J();
               if(changed || remembered == emptyValue) {
                  remembered = new PromptAction(onSelect, selectedPal, 1);
                  composer.d0(remembered);
               }

               z9.a_2 onClick = (z9.a_2)remembered;
               z0.a_2 content = z0.f_2.b(-913384105, new ComposeBlock2(photoPals, 6, selectedPal), composer);
               shims.PalUiMangled.toneSurface(fillWidth, onClick, PalTint.Sky, false, false, 0.0F, null, 4, null, content, composer, 817889670, 376);
            } else {
               composer.T(1562198872);
            }

            composer.p(false);
         }

         return l9.n_2.a;
      }
      default: {
         d1.q_2 modifier = (d1.q_2)this.first;
         String title = (String)this.second;
         String subtitle = (String)this.third;
         z9.a_2 onClick = (z9.a_2)this.handler;
         z0.a_2 content = (z0.a_2)this.extra;
         r0.o_2 composer = (r0.o_2)composerArg;
         ((Number)changedArg).intValue();
         // changedArg is unboxed but unused; number with its low bit set goes through r0.d_2.Y as
         // TitledCard's changed value, and options is passed as defaults.
         PalsScreens.TitledCard(modifier, title, subtitle, onClick, (kotlin.jvm.functions.Function2) content, composer, r0.d_2.Y(this.number | 1), this.options);
         return l9.n_2.a;
      }
      }
   }
}
