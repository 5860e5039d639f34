/*
 * Wraps a call to one of nine composables, chosen by `variant` 0 to 8, so it can be run later with
 * a composer and a second argument. Arguments sit in three untyped slots, `$p`, `$extra` and
 * `$onSkip`, plus an int `$number`. Each branch of `invoke` casts the slots back to what its
 * callee needs. Which slot holds which value depends on the constructor used, so a constructor and
 * its branch must agree. Every branch except 5 passes a value from `r0.d_2.Y`, computed from
 * `$number | 1` or from a constant, and some also pass `$number` itself.
 */
package app.ui2;

import android.content.Context;

import app.aijob.AiJob;
import app.pal.Account;
import app.pal.Keyed;
import app.pal.Pal;
import app.pal.CoinShop;

import java.util.List;

public final class ComposeBlock implements z9.e_2 {
    // Selects which composable below is called.
    public final int variant;
    /**
     * This field is used in three ways. Variants 0, 1, 4 and 7 OR it with 1 before `r0.d_2.Y`.
     * Variants 2, 3, 6 and 8 pass it straight to the callee. Variant 5 shows it as the coin count
     * in the invite text.
     */
    public final int $number;
    /**
     * The type depends on `variant`: `Account` for 0 and 2, `AiJob` for 1, `String` for 3 and 6,
     * `Pal` for 4, `CoinShop` for 5, `List` for 7, and `d1.q_2` for 8.
     */
    public final Object $p;
    public final Object $extra;
    /**
     * Despite the name, this holds whatever the branch needs here. It is a `z9.a_2` in variants 0,
     * 1, 3, 4 and 6, a `String` in 2 and 8, and a `Context` in 5. In 7 it is passed untyped as
     * ChoiceRow's second argument.
     */
    public final Object $onSkip;

    /**
     * Fills variant 3, storing `text` in `$p`, `keyed` in `$extra` and `onClick` in `$onSkip`;
     * case 3 reads them back from the same slots.
     */
    public ComposeBlock(int number, String text, Keyed keyed, z9.a_2 onClick, int changed) {
        this.variant = 3;
        this.$number = number;
        this.$p = text;
        this.$extra = keyed;
        this.$onSkip = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Account account = (Account) this.$p;
                    z9.a_2 onTap = (z9.a_2) this.$onSkip;
                    z9.c_2 onPick = (z9.c_2) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    PalsScreens.AppPicker(account, onTap, onPick, composer, r0.d_2.Y($number | 1));
                    break;
                }
            case 1:
                {
                    AiJob aiJob = (AiJob) this.$p;
                    z9.a_2 onTap = (z9.a_2) this.$onSkip;
                    z9.c_2 onSkip = (z9.c_2) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    PalsScreens.MakingStatus(aiJob, onTap, onSkip, composer, r0.d_2.Y($number | 1));
                    break;
                }
            case 2:
                {
                    Account account = (Account) this.$p;
                    z9.c_2 onPick = (z9.c_2) this.$extra;
                    String text = (String) this.$onSkip;
                    r0.o_2 composer = (r0.o_2) obj;
                    CreditsPickerKt.showSectionItems(account, onPick, text, composer, r0.d_2.Y(1), $number);
                    break;
                }
            case 3:
                {
                    String text = (String) this.$p;
                    Keyed keyed = (Keyed) this.$extra;
                    z9.a_2 onClick = (z9.a_2) this.$onSkip;
                    r0.o_2 composer = (r0.o_2) obj;
                    int changed = r0.d_2.Y(1);
                    RewardsStore.RewardItem($number, text, keyed, onClick, composer, changed);
                    break;
                }
            case 4:
                {
                    Pal pal = (Pal) this.$p;
                    z9.a_2 onGallery = (z9.a_2) this.$onSkip;
                    z9.a_2 onDone = (z9.a_2) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    PalsScreens.PalDetailDialog(pal, onGallery, onDone, composer, r0.d_2.Y($number | 1));
                    break;
                }
            case 5:
                {
                    CoinShop catalog = (CoinShop) this.$p;
                    Context context = (Context) this.$onSkip;
                    String code = (String) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    // This is the only branch that reads the second argument. When its low two
                    // bits equal 2 and `A()` is true, it calls `O()` and draws nothing.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.A()) {
                        composer.O();
                    } else {
                        // The text is built from the pal name and the coin count in `$number`; for
                        // example, 50 produces "you both get 50 coins."
                        o0.m6_2.b("Send " + catalog.palName + " to a friend. When they join, you both get " + $number + " coins.", null,
                                0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(o0.h7_2.a)).k,
                                composer, 0, 0, 65534);
                        // The `|` operators are not short-circuiting, so all three change checks
                        // run every time. The click handler is rebuilt if any of them reports a
                        // change or if `J()` returns `r0.l_2.a`; otherwise the stored handler is
                        // reused.
                        boolean changed = composer.h(context) | composer.h(catalog) | composer.f(code);
                        Object onClick = composer.J();
                        if (changed || onClick == r0.l_2.a) {
                            onClick = new ActionDispatcher(6, context, catalog, code, false);
                            composer.d0(onClick);
                        }
                        ToneComponentsKt.PressableCard((z9.a_2) onClick, androidx.compose.foundation.layout.c_2.c(d1.n_2.a, 1.0F), false, null, null,
                                false, ButtonLabels.inviteButtonContent, composer, 1572912, 60);
                    }
                    return l9.n_2.a;
                }
            case 6:
                {
                    String text = (String) this.$p;
                    d1.q_2 modifier = (d1.q_2) this.$extra;
                    z9.a_2 onClick = (z9.a_2) this.$onSkip;
                    r0.o_2 composer = (r0.o_2) obj;
                    int changed = r0.d_2.Y(7);
                    PalScreensKt.TimeButton(text, $number, modifier, onClick, composer, changed);
                    break;
                }
            case 7:
                {
                    List choices = (List) this.$p;
                    z9.c_2 onPick = (z9.c_2) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    int changed = r0.d_2.Y($number | 1);
                    PalScreensKt.ChoiceRow(choices, this.$onSkip, onPick, composer, changed);
                    break;
                }
            default:
                {
                    d1.q_2 modifier = (d1.q_2) this.$p;
                    String text = (String) this.$onSkip;
                    z9.c_2 onDone = (z9.c_2) this.$extra;
                    r0.o_2 composer = (r0.o_2) obj;
                    StorePartsKt.CodeEntryCard(modifier, text, onDone, composer, r0.d_2.Y(1), $number);
                    break;
                }
        }
        return l9.n_2.a;
    }

    /**
     * Fills variant 8, storing `modifier` in `$p`, `text` in `$onSkip` and `onDone` in `$extra`,
     * which matches the casts in the default branch.
     */
    public ComposeBlock(d1.q_2 modifier, String text, z9.c_2 onDone, int changed, int number) {
        this.variant = 8;
        this.$p = modifier;
        this.$onSkip = text;
        this.$extra = onDone;
        this.$number = number;
    }

    /**
     * Fills variant 2. The `$number` stored here becomes the last argument to `showSectionItems`.
     */
    public ComposeBlock(Account account, z9.c_2 onPick, String text, int changed, int number) {
        this.variant = 2;
        this.$p = account;
        this.$extra = onPick;
        this.$onSkip = text;
        this.$number = number;
    }

    /**
     * Fills variant 5. `coins` becomes `$number`, which appears only in the invite text.
     */
    public ComposeBlock(CoinShop catalog, int coins, Context context, String code) {
        this.variant = 5;
        this.$p = catalog;
        this.$number = coins;
        this.$onSkip = context;
        this.$extra = code;
    }

    /**
     * General constructor where the caller picks `variant`. `first`, `second` and `callback` must
     * already have the types that branch casts to, or `invoke` throws `ClassCastException`. For
     * example, variant 0 needs an `Account`, then a `z9.a_2`, then a `z9.c_2`.
     */
    public ComposeBlock(Object first, Object second, l9.c_2 callback, int number, int variant) {
        this.variant = variant;
        $p = first;
        $onSkip = second;
        $extra = callback;
        $number = number;
    }

    /**
     * Fills variant 6. `text`, `number` and `modifier` go to `TimeButton` in that order, with
     * `onClick` read back from `$onSkip`.
     */
    public ComposeBlock(String text, int number, d1.q_2 modifier, z9.a_2 onClick, int changed) {
        this.variant = 6;
        this.$p = text;
        this.$number = number;
        this.$extra = modifier;
        this.$onSkip = onClick;
    }
}
