/*
 * Renders one step of an animation selection screen: an intro line, a block built from the
 * selected animations, a credit summary, a PressableCard, a naming sentence and a footer. The
 * selection list, credit balance and state holders captured at construction drive every branch of
 * invoke, which receives a composer and change flags. Whether the card is enabled, the colour of
 * the summary and which footer appears all depend on comparing the selection size with the
 * balance.
 */
package app.ui2;

import com.teldalix.screenpals.PalsApp;

public final class AnimationPickerContent implements z9.e_2 {
    public final b1.v_2 selectedAnimations;
    public final int credits;
    public final oa.e_2 onAnimationToggle;
    public final PalsApp app;
    public final z9.c_2 onPurchase;
    public final r0.s0_2 selectionState;
    public final r0.s0_2 nameState;
    public final r0.s0_2 animationsState;
    public final r0.s0_2 priceState;

    public AnimationPickerContent(b1.v_2 selectedAnimations, int credits, oa.e_2 onAnimationToggle, PalsApp app, z9.c_2 onPurchase, r0.s0_2 selectionState, r0.s0_2 nameState, r0.s0_2 animationsState, r0.s0_2 priceState) {
        this.selectedAnimations = selectedAnimations;
        this.credits = credits;
        this.onAnimationToggle = onAnimationToggle;
        this.app = app;
        this.onPurchase = onPurchase;
        this.selectionState = selectionState;
        this.nameState = nameState;
        this.animationsState = animationsState;
        this.priceState = priceState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r0.o_2 composer = (r0.o_2) obj;
        // When the low two bits of the flags equal 2 and composer.A() is true, composer.O() runs
        // and none of the content below is emitted.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.A()) {
            composer.O();
        } else {
            androidx.compose.runtime.ProvidableCompositionLocal key0 = o0.h7_2.a;
            o0.m6_2.b("These everyday animations are picked for you. Tap to add or remove any; each uses 1 credit, and you can add more later.", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(key0)).k, composer, 6, 0, 65534);
            // The captured selection is read as a SnapshotStateList, and every count in this pass
            // comes from this one list.
            androidx.compose.runtime.snapshots.SnapshotStateList selection = (androidx.compose.runtime.snapshots.SnapshotStateList) (Object) this.selectedAnimations;

            x.f0_2.a(null, x.j_2.g(8), null, 0, 0, null, z0.f_2.b(1751376734, new OnboardingContent(selection, 0), composer), composer, 1572912, 61);
            int size = selection.size();
            int balance = this.credits;
            // The comparison is strict: 3 selected with a balance of 2 is over budget, while 2
            // with 2 is not.
            boolean overBudget = size > balance;
            // Only a size of exactly 1 drops the plural, giving "Uses 1 credit · you have 5";
            // sizes 0 or 4 give "credits".
            String summary = "Uses " + selection.size() + " credit" + (selection.size() == 1 ? "" : "s") + " · you have " + balance;

            long color;

            // Each branch opens a group with its own key and takes a different colour field, so
            // the summary changes colour once the selection goes over budget; the
            // composer.p(false) after the branches closes whichever group was opened.
            if (overBudget) {
                composer.T(-1268527064);
                color = ((o0.z0_2) composer.k(o0.b1_2.a)).w;
            } else {
                composer.T(-1268525869);
                color = ((o0.z0_2) composer.k(o0.b1_2.a)).s;
            }

            composer.p(false);
            o0.m6_2.b(summary, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(key0)).k, composer, 0, 0, 65530);
            // The card is enabled only when at least one animation is chosen and the count does
            // not exceed the balance.
            boolean enabled = (!selection.isEmpty()) && !overBudget;
            androidx.compose.ui.Modifier buyModifier = androidx.compose.foundation.layout.c_2.c(d1.n_2.a, 1.0F);

            oa.e_2 onAnimationToggle = this.onAnimationToggle;
            // The cached BuyDialogActions is rebuilt when composer.h reports a change in the
            // toggle callback or the app, or when the slot holds r0.l_2.a. The other captured
            // holders do not trigger a rebuild.
            boolean escrow = composer.h(onAnimationToggle);
            PalsApp app = this.app;

            escrow |= composer.h(app);

            Object value = composer.J();
            r0.s0_2 nameState = this.nameState;

            if (escrow || value == r0.l_2.a) {
                value = new BuyDialogActions(onAnimationToggle, this.selectionState, nameState, app, selection, this.animationsState);
                composer.d0(value);
            }

            ToneComponentsKt.PressableCard((z9.a_2) value, buyModifier, enabled, null, null, false, (kotlin.jvm.functions.Function3) z0.f_2.b(9223247, new OnboardingContent(selection, 1), composer), composer, 1572912, 56);
            // The current name goes through ha.f_2.G0; when ha.f_2.u0 holds for the result, "your
            // pal" is used in the sentence instead.
            String pal = ha.f_2.G0((String) nameState.getValue()).toString();

            if (ha.f_2.u0(pal)) {
                pal = "your pal";
            }

            String body = "This makes " + pal + " your custom character.";

            l2.j0_2 bodyStyle = ((o0.g7_2) composer.k(key0)).l;

            o0.m6_2.b(body, null, ((o0.z0_2) composer.k(o0.b1_2.a)).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);

            // An empty selection shows a hint. An over-budget one shows a message and a section
            // built from priceState and onPurchase. Otherwise a group with a different key is
            // opened and closed, and it emits nothing.
            if (selection.isEmpty()) {
                composer.T(-1268507226);
                HintTextKt.HintText("Pick at least one animation.", composer, 6);
                composer.p(false);
            } else {
                if (overBudget) {
                    composer.T(-1268504873);
                    app.pal.Account price = (app.pal.Account) this.priceState.getValue();

                    int animCount = selection.size();
                    int credits = balance;

                    String message = a0.q_2.j(animCount, credits, "That's ", " animations but you have ", " credits. Untick some, or get more:");

                    CreditsPickerKt.showSectionItems(price, this.onPurchase, message, composer, 0, 0);
                } else {
                    composer.T(-688914977);
                }
                composer.p(false);
            }
        }
        return l9.n_2.a;
    }
}
