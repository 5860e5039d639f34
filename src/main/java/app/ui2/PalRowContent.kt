/*
 * Renders a pal screen's row contents, picking the layout from kind. Kind 0 takes a CoinShop, a
 * CoinReward and a balance state. It lays out a row with the reward title beside an inner coin
 * icon and count. The own pal then sees a progress bar and a "more coins" caption, while another
 * pal gets a claim button and, when the shop wasn't visited today, a waiting note. Any other kind
 * takes two optional Instants and a ShopPlan and shows a purchase label. Opening and closing calls
 * on the composer are kept paired in every branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.pal.CoinReward
import app.pal.CoinShop
import app.pal.ShopPlan
import app.rewards.RewardLambda
import kotlin.jvm.functions.Function3
import java.time.Instant

/**
 * state, detail and pal are untyped and cast per kind in invoke. Kind 0 expects CoinShop,
 * CoinReward and r0.s0_2; other kinds expect Instant?, Instant? and ShopPlan. A wrong type throws
 * ClassCastException on invoke.
 */
class PalRowContent(
    private val kind: Int,
    private val state: Any?,
    private val detail: Any?,
    private val pal: Any?,
    private val isOtherPal: Boolean,
) : Function3<Any?, r0.o_2, Int, Unit> {

    override operator fun invoke(scopeArg: Any?, composer: r0.o_2, changed: Int) {
        when (kind) {
            0 -> {
                val shop = state as CoinShop
                val reward = detail as CoinReward
                val balance = pal as r0.s0_2
                // The mask 0x11 tests bits 0 and 4 of changed. The else branch with composer.O()
                // runs only when they read 16 (bit 4 set, bit 0 clear) and composer.A() returns
                // true.
                if ((changed and 0x11) != 16 || !composer.A()) {
                    // Row node: reward name and coin count
                    val centerVertically = d1.b_2.o
                    val rowPolicy = x.g1_2.b(x.j_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val emptyModifier = d1.n_2.a
                    val rowModifier = d1.a_2.c(emptyModifier, composer)
                    val nodeFactory = c2.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = c2.j_2.f
                    r0.d_2.U(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = c2.j_2.e
                    r0.d_2.U(rowLocals, composer, setLocals)
                    val setKeyHash = c2.j_2.g
                    // The || short-circuits, so composer.J() is read only when composer.O is
                    // false.
                    if (composer.O || composer.J() != rowKeyHash) {
                        a0.q_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = c2.j_2.d
                    r0.d_2.U(rowModifier, composer, setModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // Weight 1 with fill lets the title take the row width left over after the
                    // coin group.
                    val weight = LayoutWeightElement(1.0f, true)
                    val typographyLocal = o0.h7_2.a
                    val titleStyle = (composer.k(typographyLocal) as o0.g7_2).i
                    o0.m6_2.b(
                        reward.title, weight, 0L, 0L, q2.s_2.k, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 196608, 0, 65500,
                    )
                    // The gap of 4 is used twice. It spaces the icon from the count, and toInt()
                    // turns it into the argument to e0.e_2.b in the bar modifier.
                    val gap = 4f
                    // Inner row node: coin icon and coin count
                    val coinRowPolicy = x.g1_2.b(x.j_2.g(gap), centerVertically, composer, 54)
                    val coinKeyHash = composer.P
                    val coinLocals = composer.m()
                    val coinModifier = d1.a_2.c(emptyModifier, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(coinRowPolicy, composer, setMeasurePolicy)
                    r0.d_2.U(coinLocals, composer, setLocals)
                    if (composer.O || composer.J() != coinKeyHash) {
                        a0.q_2.u(coinKeyHash, composer, coinKeyHash, setKeyHash)
                    }
                    r0.d_2.U(coinModifier, composer, setModifier)
                    // The coin icon is drawn at 18 dp, ahead of the count text.
                    compose(composer) { CoinIcon(androidx.compose.ui.unit.Dp(18f)) }
                    o0.m6_2.b(
                        reward.coins.toString(), null, 0L, 0L, q2.s_2.l, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 196608, 0, 131038,
                    )
                    // The first p(true) closes the inner coin row and the second closes the outer
                    // row. Each one matches a composer.X() above.
                    composer.p(true)
                    composer.p(true)
                    val empty = r0.l_2.a
                    // Each branch passes its own integer key to composer.T and ends with
                    // composer.p(false), so both paths keep the calls balanced.
                    if (!isOtherPal) {
                        composer.T(-695311306)
                        // Unlike ||, or always evaluates both composer.h(shop) and
                        // composer.f(reward). The progress lambda is rebuilt when either returns
                        // true or composer.J() yields r0.l_2.a.
                        val progressInvalid = composer.h(shop) or composer.f(reward)
                        var progress = composer.J()
                        if (progressInvalid || progress === empty) {
                            // RewardLambda kind 9 over shop and reward is the bar's progress
                            // source. It is cast to () -> Float at the o0.u3_2.a call.
                            progress = RewardLambda(shop, 9, reward)
                            composer.d0(progress)
                        }
                        val barModifier = m9.x_2.i(
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f),
                                8f,
                            ),
                            e0.e_2.b(gap.toInt()),
                        )
                        val colorSchemeLocal = o0.b1_2.a
                        o0.u3_2.a(
                            progress as () -> Float, barModifier, CoinVisuals.progressColor,
                            (composer.k(colorSchemeLocal) as o0.z0_2).r, 0, 0.0f, null, composer, 384, 112,
                        )
                        // The difference is clamped at zero. With 50 coins, 35 earned shows "15 more
                        // coins", while 60 earned shows "0 more coins".
                        val moreCoins = "${(reward.coins - shop.balance).coerceAtLeast(0)} more coins"
                        val captionStyle = (composer.k(typographyLocal) as o0.g7_2).l
                        o0.m6_2.b(
                            moreCoins, null, (composer.k(colorSchemeLocal) as o0.z0_2).s, 0L, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530,
                        )
                        composer.p(false)
                    } else {
                        composer.T(-694855854)
                        // The claim button is enabled only when the shop can redeem today and
                        // was visited today.
                        val canClaim = shop.canRedeem && shop.visitedToday
                        // The claim lambda is rebuilt when composer.f(reward) returns true or
                        // composer.J() gives r0.l_2.a. Otherwise the earlier RewardLambda is
                        // reused.
                        val rewardChanged = composer.f(reward)
                        var onClaim = composer.J()
                        if (rewardChanged || onClaim === empty) {
                            onClaim = RewardLambda(reward, 10, balance)
                            composer.d0(onClaim)
                        }
                        PalButtons.PalButton(
                            onClaim as () -> Unit, null, canClaim, null, null, true,
                            ComposableLambdas.palButtonContent, composer, 1769472, 26,
                        )
                        composer.p(false)
                    }
                    // The note shows only for another pal whose shop has visitedToday false. In
                    // that case canClaim above is also false, so the button is disabled while the
                    // note is shown. With isOtherPal false the note never appears.
                    if (isOtherPal && !shop.visitedToday) {
                        composer.T(1085971214)
                        o0.m6_2.b(
                            "${shop.palName} is setting up its counter. Ask them next visit.", null, 0L, 0L,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.k(typographyLocal) as o0.g7_2).l, composer, 0, 0, 65534,
                        )
                    } else {
                        composer.T(-705076988)
                    }
                    composer.p(false)
                } else {
                    composer.O()
                }
            }

            else -> {
                // The Instant? casts accept null, but pal must be a ShopPlan or the cast throws.
                val start = state as Instant?
                val end = detail as Instant?
                val plan = pal as ShopPlan
                if ((changed and 0x11) != 16 || !composer.A()) {
                    // Checks run in order. isOtherPal wins over any dates, a start date wins over
                    // an end date, and the plan is named only when both are null. For example, own
                    // pal, start null, end set gives "Renew".
                    val label = if (isOtherPal) {
                        "Another pal"
                    } else if (start != null) {
                        "Add a year"
                    } else if (end != null) {
                        "Renew"
                    } else {
                        "Get ${plan.name}"
                    }
                    o0.m6_2.b(
                        label, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 131070,
                    )
                } else {
                    composer.O()
                }
            }
        }
    }
}

/** The coin rows' colours: the progress bar fills in the coin's gold. */
object CoinVisuals {
    /**
     * This is read once, on first access to CoinVisuals, from HighlightColor.value converted with
     * toLong().
     */
    val progressColor: Long = HighlightColor.value.toLong()
}
