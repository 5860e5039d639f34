/*
 * Draws one of two blocks, chosen by mode, that share a state holder and a callback. Mode 0
 * explains AI character creation and reads the Account from stateHolder. It keeps only the plans
 * whose features include ai_create and shows a voucher message, then a card whose click goes
 * through ActionLambda to onChange. Any other mode reads stateHolder as a String and shows a
 * submit button wired through CallbackAction.
 */
package app.ui2;

import app.billing.BillingMappers;
import app.pal.Account;
import app.pal.ShopPlan;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class PhotoUploadContent implements z9.e_2 {
    public final int mode;
    public final z9.c_2 onChange;
    /**
     * Holds an Account in mode 0 and a String in every other mode. The casts in invoke depend on
     * this match.
     */
    public final r0.s0_2 stateHolder;

    public PhotoUploadContent(int mode, r0.s0_2 stateHolder, z9.c_2 onChange) {
        this.mode = mode;
        this.onChange = onChange;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        r0.o_2 composer = (r0.o_2) arg1;
        switch (this.mode) {
            case 0:
                if ((((Integer) arg2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    o0.m6_2.b("Upload a photo of anyone (or any pet) and the app draws them as a cute 3D character, then makes their animations: walking, dancing, sleeping and more.",
                            null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(o0.h7_2.a)).k,
                            composer, 6, 0, 65534);
                    Account account = (Account) this.stateHolder.getValue();
                    Iterable plans;
                    if (account != null) {
                        plans = account.getPlans();
                    } else {
                        plans = null;
                    }
                    // A null account or a null plan list is replaced by m9.s_2.e, so the loop
                    // below never iterates over null.
                    Iterable allPlans = plans == null ? m9.s_2.e : plans;
                    // Plans that unlock AI character creation
                    ArrayList aiPlans = new ArrayList<>();
                    for (Object plan : allPlans) {
                        // Each plan is cast to ShopPlan and its features to List. A plan is kept
                        // only when that list contains the exact string ai_create.
                        if (((List) ((ShopPlan) plan).getFeatures()).contains("ai_create")) {
                            aiPlans.add(plan);
                        }
                    }
                    boolean noPlans = aiPlans.isEmpty();
                    Object empty = r0.l_2.a;
                    String message;
                    // Both branches open composer.T with their own key and each calls
                    // composer.p(false), so the calls stay paired whichever message is picked.
                    if (noPlans) {
                        composer.T(263373595);
                        composer.p(false);
                        message = "You need a plan for this. Apply a voucher to unlock it.";
                    } else {
                        composer.T(-1995280501);
                        Object planLabel = composer.J();
                        if (planLabel == empty) {
                            // BillingMappers code 20 takes no inputs, so it is built only when the
                            // slot holds r0.l_2.a.
                            planLabel = new BillingMappers(20);
                            composer.d0(planLabel);
                        }
                        // m9.l_2.t0 receives the filtered plans, the separator " or ", the
                        // planLabel mapper and 30. Its result sits between the two fixed parts of
                        // the message.
                        message = "This needs a voucher for " + m9.l_2.t0(aiPlans, " or ", null, null, (z9.c_2) planLabel, 30)
                                + ". Other plans don't include this.";
                        composer.p(false);
                    }
                    l2.j0_2 bodyStyle = ((o0.g7_2) composer.k(o0.h7_2.a)).k;
                    o0.m6_2.b(message, null, 0L, 0L, q2.s_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle,
                            composer, 196608, 0, 65502);
                    z9.c_2 onChange = this.onChange;
                    // The click handler is rebuilt only when the composer.f check on onChange is
                    // true, or when the slot holds r0.l_2.a.
                    boolean callbackChanged = composer.f(onChange);
                    Object onClick = composer.J();
                    if (callbackChanged || onClick == empty) {
                        onClick = new ActionLambda(onChange, 0);
                        composer.d0(onClick);
                    }
                    ToneComponentsKt.PressableCard((z9.a_2) onClick, null, false, null, null, false,
                            ImageHolder.voucherButtonContent, composer, 1572864, 62);
                }
                return l9.n_2.a;
            default:
                if ((((Integer) arg2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    z9.c_2 onChange = this.onChange;
                    boolean callbackChanged = composer.f(onChange);
                    Object onSubmit = composer.J();
                    r0.s0_2 stateHolder = this.stateHolder;
                    if (callbackChanged || onSubmit == r0.l_2.a) {
                        // CallbackAction code 0 receives the state holder as a MutableState and
                        // the callback as a Function1.
                        onSubmit = new CallbackAction(0, (MutableState) stateHolder, (Function1) onChange);
                        composer.d0(onSubmit);
                    }
                    // The button is enabled only when ha.f_2.u0 returns false for the text
                    // currently in stateHolder.
                    o0.h2_2.k((z9.a_2) onSubmit, null, !ha.f_2.u0((String) stateHolder.getValue()), null, null, null,
                            ImageHolder.submitButtonContent, composer, 805306368, 506);
                }
                return l9.n_2.a;
        }
    }
}
