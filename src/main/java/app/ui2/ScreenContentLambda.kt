/*
 * Draws many different screen sections from one Function2 class. Each instance stores an int kind
 * and four untyped slots, and invoke(p1, p2) picks a branch by kind, casts the slots to the types
 * that branch needs, and then emits text, rows, cards and buttons; for kind 7 it records a touch
 * instead. The constructors only fill the slots, and the order they use differs between
 * constructors, so the order a caller passes values in must match the casts of the branch its kind
 * selects. Several branches build click handlers once and keep them through J() and d0, rebuilding
 * them when an input check reports true. The file-level suppression lets the code reach
 * LayoutWeightElement, which is internal to the Compose foundation layout library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.content.Context
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.LayoutWeightElement
import app.pal.CareDay
import app.pal.CoinShop
import app.pal.Pal
import app.pal.CoinReward
import app.pal.PalPrefs
import app.offers.Offer
import app.text.Strings
import app.util.Outlines
import com.teldalix.screenpals.PalsApp
import java.util.Arrays
import java.util.HashSet
import java.util.Locale

/**
 * Instances never change after construction: all five fields are vals set once by one of the five
 * constructors. invoke only reads them, and kind 7 changes only the objects they point to.
 */
class ScreenContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the invoke branch. Values 0 to 9 each have their own branch, and any other value,
     * including negative ones, falls through to the else branch that draws a choice list.
     */
    @JvmField
    val kind: Int
    /**
     * The four slots hold whatever each kind needs. Their types are checked only by the casts in
     * invoke, so a wrong type fails with a cast exception when that branch runs, not when the
     * object is built.
     */
    @JvmField
    val payload: Any?
    @JvmField
    val inner: Any?
    @JvmField
    val outer: Any?
    @JvmField
    val extra: Any?

    constructor(app: PalsApp?, settings: r0.s0_2?, pickerState: r0.w0_2?, pickerOpen: r0.s0_2?) {
        // Places each value where the kind 9 branch reads it: app into payload, settings into
        // inner, the picker state into outer and the open flag into extra.
        kind = 9
        payload = app
        inner = settings
        outer = pickerState
        extra = pickerOpen
    }

    /**
     * In kind 7, p1 is the pointer change and p2 is not read. Every other branch casts p1 to
     * r0.o_2, and the branches that check p2 read it as an Int. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val modifier = d1.n_2.a
        // Each cached-handler check compares J()'s result with this object by identity (===), so
        // only this exact object counts as the empty marker.
        val empty = r0.l_2.a
        val outer = this.outer
        val unit = Unit
        val inner = this.inner
        val extra = this.extra
        val payload = this.payload
        // Every branch copies its slots into typed locals first, so a wrong slot type fails before
        // anything is emitted for that branch.
        when (kind) {
            0 -> {
                val app = payload as PalsApp
                val offer = outer as Offer
                val context = extra as Context
                val state = inner as r0.s0_2
                val composer = p1 as r0.o_2
                // When the low two bits of p2 are 2 and A() returns true, only O() runs and
                // nothing is drawn. For example, p2 = 6 (binary 110) has low bits 2; p2 = 7 has
                // low bits 3 and always draws.
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Boolean "or" evaluates every operand, unlike "||", so all four h/f checks
                    // run on every pass even after one has returned true.
                    val claimChanged = composer.h(app) or composer.h(offer) or composer.h(context) or composer.f(state)
                    var onClaim = composer.J()
                    // The stored handler is replaced only when an input check reports true or
                    // nothing has been stored yet. Otherwise the same ClaimOfferAction object is
                    // reused across passes.
                    if (claimChanged || onClaim === empty) {
                        onClaim = ClaimOfferAction(app, context, offer, state)
                        composer.d0(onClaim)
                    }
                    val claimLabel = z0.f_2.b(-1850034311, OfferContentLambda(offer, 3), composer)
                    compose(composer) { PressableCard(onClaim as () -> Unit, compact = true, content = slot(claimLabel)) }
                    // The dismiss handler depends only on state, so a different app, offer or
                    // context does not rebuild it.
                    val dismissChanged = composer.f(state)
                    var onDismiss = composer.J()
                    if (dismissChanged || onDismiss === empty) {
                        // The cast requires the object in inner to be a MutableState as well as
                        // the r0.s0_2 it was cast to above; otherwise this throws.
                        onDismiss = StateResetAction(state as MutableState<*>, 6)
                        composer.d0(onDismiss)
                    }
                    o0.h2_2.k(onDismiss as z9.a_2, null, false, null, null, null, z0.f_2.b(-1850030152, ContentSlot(14), composer), composer, 805306368, 510)
                }
                return unit
            }

            1 -> {
                // Through the four-value constructor, a caller supplies these in the order device
                // code, address, send target, Context, because that constructor fills payload,
                // outer, inner, extra in turn.
                val deviceCode = payload as String
                val address = outer as String
                val sendTarget = inner as x.u_2
                val context = extra as Context
                val composer = p1 as r0.o_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val typography = o0.h7_2.a
                    o0.m6_2.b(
                        "Write to us and a real person replies, usually within 2 working days.", null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(typography) as o0.g7_2).k,
                        composer, 6, 0, 65534
                    )
                    // Row holding the address and its copy button
                    val centerAlignment = d1.b_2.o
                    // The calls from here up to p(true) build the row named in the comment above.
                    // The device code text and the send card are emitted after p(true).
                    val rowPolicy = x.g1_2.b(x.j_2.a, centerAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val rowModifier = d1.a_2.c(modifier, composer)
                    val nodeFactory = c2.j_2.b
                    composer.X()
                    // When composer.O is true, the node is created from nodeFactory; otherwise
                    // g0() runs instead. The four U/applyKeyHash updates that follow run in both
                    // cases.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(rowPolicy, composer, c2.j_2.f)
                    r0.d_2.U(localMap, composer, c2.j_2.e)
                    val setKeyHash = c2.j_2.g
                    // applyKeyHash runs when composer.O is true or when the value from J() differs
                    // from keyHash. When neither holds, the step is skipped.
                    if (composer.O || composer.J() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    r0.d_2.U(rowModifier, composer, c2.j_2.d)
                    val addressStyle = (composer.k(typography) as o0.g7_2).i
                    val weight = q2.s_2.k
                    // With the constant 1.0 this guard cannot throw. It still states the rule that
                    // a layout weight must be above zero if the constant is ever changed.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) gives the address the remaining width of the
                    // row, so the copy button keeps its own size and the text takes the rest.
                    o0.m6_2.b(
                        address, LayoutWeightElement(1.0f, true), 0L, 0L, weight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, addressStyle, composer, 196608, 0, 65500
                    )
                    // The copy handler is rebuilt when the context or the address string changes.
                    // The device code and send target play no part in it.
                    val copyChanged = composer.h(context) or composer.f(address)
                    var onCopy = composer.J()
                    if (copyChanged || onCopy === empty) {
                        onCopy = CopyAction(0, context, address)
                        composer.d0(onCopy)
                    }
                    o0.h2_2.k(onCopy as z9.a_2, null, false, null, null, null, z0.f_2.b(-1261934473, ContentSlot(20), composer), composer, 805306368, 510)
                    composer.p(true)
                    // The device code line is drawn only when ha.f_2.u0 returns false for
                    // deviceCode. For "A1B2" the text reads "Your device code: A1B2 (we'll ask for
                    // it)". Otherwise the empty group keyed 1543906640 is opened and closed by the
                    // shared p(false).
                    if (!ha.f_2.u0(deviceCode)) {
                        composer.T(1561104014)
                        val codeText = "Your device code: " + deviceCode + " (we'll ask for it)"
                        val smallStyle = (composer.k(typography) as o0.g7_2).l
                        o0.m6_2.b(
                            codeText, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, smallStyle, composer, 0, 0, 65530
                        )
                    } else {
                        composer.T(1543906640)
                    }
                    composer.p(false)
                    // The send handler captures all four values, so a change in any of them,
                    // including the send target, builds a new ActionDispatcher.
                    val sendChanged = composer.f(address) or composer.f(deviceCode) or composer.f(sendTarget) or composer.h(context)
                    var onSend = composer.J()
                    if (sendChanged || onSend === empty) {
                        onSend = ActionDispatcher(address, deviceCode, sendTarget, context)
                        composer.d0(onSend)
                    }
                    val sendLabel = z0.f_2.b(-1260437641, ContentSlot(21), composer)
                    compose(composer) {
                        PressableCard(onSend as () -> Unit, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), content = slot(sendLabel))
                    }
                }
                return unit
            }

            2 -> {
                val title = payload as String
                val body = outer as String
                val onPrimary = extra as z9.a_2
                // onPrimary comes from extra and onClose from inner. Through the four-value
                // constructor that is the fourth, then the third argument; through the
                // constructors taking a function or state, it is the third, then the fourth.
                val onClose = inner as z9.a_2
                val composer = p1 as r0.o_2
                compose(composer) { PalsScreens.PalFrameScreen(title, body, onPrimary as () -> Unit, onClose as () -> Unit) }
                return unit
            }

            3 -> {
                val title = payload as String
                val body = outer as String
                // Like kind 2, the modifier is read from extra and the click handler from inner,
                // so callers must keep that slot order.
                val cardModifier = extra as d1.q_2
                val onClick = inner as z9.a_2
                val composer = p1 as r0.o_2
                compose(composer) { PalsScreens.InfoCard(title, body, cardModifier, onClick as () -> Unit) }
                return unit
            }

            4 -> {
                // The pal may be null here and is passed on as is. The add handler in outer is
                // cast to a non-null type, so a null there throws.
                val pal = payload as Pal?
                val onAdd = outer as z9.a_2
                val firstState = inner as r0.s0_2
                val secondState = extra as r0.s0_2
                val composer = p1 as r0.o_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The title, navigation and actions slots are each built with their own key
                    // and handed to o0.t_2.b in that order.
                    val title = z0.f_2.b(523393052, PalSettingsContent(pal, 2, 0.toByte()), composer)
                    val navigation = z0.f_2.b(-1262010210, ScreenComposable(onAdd, 11), composer)
                    val actions = z0.f_2.b(-782697849, PalActionsLambda(pal, firstState, secondState, 4), composer)
                    val defaultHeight = o0.f7_2.a
                    o0.t_2.b(
                        title, null, navigation, actions, 0.0f, null,
                        o0.f7_2.a((composer.k(o0.b1_2.a) as o0.z0_2).n, composer), composer, 3462, 178
                    )
                }
                return unit
            }

            5 -> {
                val app = payload as PalsApp
                @Suppress("UNCHECKED_CAST")
                val points = outer as Map<String, Any?>
                val shop = extra as CoinShop
                val settings: r0.a2_2 = inner as r0.s0_2
                val composer = p1 as r0.o_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The day is read from careLog only when J() returns the empty marker. No
                    // input is checked, so the stored CareDay is reused on every later pass
                    // through this slot.
                    var day = composer.J()
                    if (day === empty) {
                        day = app.careLog.today()
                        composer.d0(day)
                    }
                    val careDay = day as CareDay
                    // The steps row is drawn only when the counter reports both a sensor and a
                    // permission; if either is missing, the empty group keyed -433959456 is used.
                    val stepsShown = if (app.stepCounter.hasSensor() && app.stepCounter.hasPermission()) 1 else 0
                    val steps = a.a_2.j(app.stepCounter.steps, composer)
                    // The number passed is the count of entries in today's water list, with "/8"
                    // as the suffix; for example, 3 entries are passed as 3.
                    val waterText = Outlines.withSuffix((careDay.water as List<*>).size, "/8")
                    val waterPoints = points["water"] as Int?
                    compose(composer) { RewardRow("\ud83d\udca7", "8 glasses of water", waterText, waterPoints ?: 10, shop.earnedToday.contains("water")) }
                    if (stepsShown != 0) {
                        composer.T(-1953399152)
                        val args = arrayOfNulls<Any>(1)
                        val stepGoal = (settings.value as PalPrefs).stepGoal
                        val locale = Locale.ENGLISH
                        args[0] = stepGoal
                        // "%,d" with Locale.ENGLISH groups thousands with commas whatever the
                        // device locale, so a step goal of 12000 gives "12,000 steps".
                        val goalText = String.format(locale, "%,d", *Arrays.copyOf(args, 1)) + " steps"
                        // The current step count is read as a Number and truncated to Int before
                        // formatting, so 8450 shows as "8,450".
                        val todayText = String.format(
                            locale, "%,d",
                            *Arrays.copyOf(arrayOf<Any?>((steps.value as Number).toInt()), 1)
                        )
                        val stepPoints = points["steps"] as Int?
                        compose(composer) { RewardRow("\ud83d\udc5f", goalText, todayText, stepPoints ?: 10, shop.earnedToday.contains("steps")) }
                    } else {
                        composer.T(-433959456)
                    }
                    composer.p(false)
                    // The reels row is drawn only while goalOn is true.
                    if ((settings.value as PalPrefs).goalOn) {
                        composer.T(-1953392927)
                        val reelsText = Strings.joinNumber("Under ", (settings.value as PalPrefs).reelGoal, " min of reels")
                        val reelPoints = points["reels"] as Int?
                        compose(composer) { RewardRow("\ud83c\udfac", reelsText, "counts tomorrow", reelPoints ?: 10, false) }
                    } else {
                        composer.T(-433959456)
                    }
                    composer.p(false)
                }
                return unit
            }

            6 -> {
                val shop = payload as CoinShop
                val unlocked = outer as b1.v_2
                val context = extra as Context
                val state = inner as r0.s0_2
                val composer = p1 as r0.o_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // With no rewards, a waiting message using the shop's palName is drawn; the
                    // loop below then draws nothing.
                    if (shop.rewards.isEmpty()) {
                        composer.T(615311876)
                        o0.m6_2.b(
                            shop.palName + " is choosing its rewards. Keep collecting!", null, 0L, 0L, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(o0.h7_2.a) as o0.g7_2).k, composer, 0, 0,
                            65534
                        )
                    } else {
                        composer.T(1886282313)
                    }
                    composer.p(false)
                    // When canRedeem is false, a notice is shown above the list. The reward cards
                    // below are still drawn, but RewardCardContent turns their taps off.
                    if (!shop.canRedeem) {
                        composer.T(1894940582)
                        val style = (composer.k(o0.h7_2.a) as o0.g7_2).k
                        o0.m6_2.b(
                            "You've had today's reward \ud83c\udf89 One reward a visit: come back tomorrow for the next one.",
                            null, (composer.k(o0.b1_2.a) as o0.z0_2).a, 0L, q2.s_2.k, null, 0L, null, null, 0L, 0,
                            false, 0, 0, style, composer, 196614, 0, 65498
                        )
                    } else {
                        composer.T(1886282313)
                    }
                    composer.p(false)
                    val rewards = shop.rewards
                    // Each reward opens its own group by key and closes it with p(false) inside
                    // its branch, so J() and d0 keep separate handlers per card.
                    for (item in rewards) {
                        val reward = item as CoinReward
                        // The comparison is inclusive: with a balance of 40, a reward costing 40
                        // is affordable and one costing 41 is not.
                        val affordable = shop.balance >= reward.coins
                        // Only rewards that are affordable and whose id is not already in unlocked
                        // get the buy card. Unaffordable rewards, and affordable ones already
                        // unlocked, get the plain card.
                        if (affordable && !unlocked.contains(reward.id)) {
                            composer.T(-1473880687)
                            val buyChanged = composer.f(reward) or composer.h(context)
                            var onBuy = composer.J()
                            if (buyChanged || onBuy === empty) {
                                // The unlocked list is cast to SnapshotStateList here; an object
                                // of another type in outer makes this cast throw when the buy card
                                // is built.
                                onBuy = ActionDispatcher(unlocked as SnapshotStateList<String>, reward, context)
                                composer.d0(onBuy)
                            }
                            compose(composer) { CoinBalanceCard(reward, onBuy as () -> Unit) }
                            composer.p(false)
                        } else {
                            composer.T(-1473714868)
                            compose(composer) {
                                // On this path affordable is true only for rewards already
                                // unlocked; those get the Leaf tint, and rewards the balance
                                // cannot cover get Plain.
                                ToneSurface(
                                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                                    tint = if (affordable) PalTint.Leaf else PalTint.Plain,
                                    spacing = 6.dp,
                                    content = RewardCardContent(0, shop, reward, state, affordable)
                                )
                            }
                            composer.p(false)
                        }
                    }
                }
                return unit
            }

            7 -> {
                val touched = payload as b1.v_2
                val area = outer as androidx.compose.ui.input.pointer.PointerInputScope
                @Suppress("UNCHECKED_CAST")
                val cells = extra as HashSet<Int>
                val revealed = inner as r0.s0_2
                val change = p1 as w1.q_2
                val position = change.c
                // Every position is recorded in touched, even when it adds no new grid cell.
                touched.add(j1.c_2(position))
                val current = change.c
                // Map the touch point onto a 12 x 5 grid and mark the 3x3 block around it
                val column = s7.b_2.v((j1.c_2.d(current) / area.size.width * 12).toInt(), 0, 11)
                // The second coordinate is scaled the same way over the height into rows, passed
                // with the bounds 0 and 4.
                val row = s7.b_2.v((j1.c_2.e(current) / area.size.height * 5).toInt(), 0, 4)
                // The offsets -1, 0 and 1 in each direction give up to nine cells. At an edge, the
                // bounds check below drops cells outside the grid, so a touch at column 0, row 0
                // adds only four.
                for (dx in -1 until 2) {
                    for (dy in -1 until 2) {
                        val cellX = column + dx
                        val cellY = row + dy
                        if (cellX >= 0 && cellX < 12 && cellY >= 0 && cellY < 5) {
                            // The cell number is row * 12 + column, so cells run from 0 to 59.
                            // Column 6, row 2 gives 30. The HashSet ignores repeats, so touching
                            // the same spot twice does not raise the count.
                            cells.add(cellY * 12 + cellX)
                        }
                    }
                }
                // Reveal happens once 30 of the 60 cells, half the grid, have been marked. This
                // branch only sets the flag to true and never clears it.
                if (!(revealed.value as Boolean) && cells.size >= 30) {
                    revealed.value = true
                }
                return unit
            }

            8 -> {
                val pal = outer as Pal?
                val app = payload as PalsApp
                val context = extra as Context
                val settings: r0.a2_2 = inner as r0.s0_2
                val composer = p1 as r0.o_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // menuName and palName both fall back to "your pal", once when the pal is null
                    // and once when its name is null.
                    var menuName = "your pal"
                    val palName = pal?.name ?: "your pal"
                    val explanation = Strings.join(
                        "Android doesn't tell apps when you take a screenshot, so ", palName,
                        " can't step aside by themselves (and hiding from screenshots would leave a black box). Tap \u201c\ud83d\udcf8 Hide\u201d first: they're out of sight for a few seconds."
                    )
                    val typography = o0.h7_2.a
                    o0.m6_2.b(
                        explanation, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as o0.g7_2).k, composer, 0, 0, 65534
                    )
                    if (pal != null) {
                        val name = pal.name
                        if (name != null) {
                            menuName = name
                        }
                    }
                    val menuText = Strings.join("In ", menuName, "'s hold menu and notification")
                    // The switch shows the current shotHide value. The seconds chooser below reads
                    // the same value again, so it appears as soon as the setting is on.
                    val hideEnabled = (settings.value as PalPrefs).shotHide
                    val toggleChanged = composer.h(app)
                    var onToggle = composer.J()
                    if (toggleChanged || onToggle === empty) {
                        // The toggle handler depends only on app, so it is reused until a
                        // different app object arrives.
                        onToggle = AppSetter(app, 18)
                        composer.d0(onToggle)
                    }
                    SwitchRow("\ud83d\udcf8 Hide button", menuText, hideEnabled, onToggle as (Boolean) -> Unit, composer, 6)
                    if ((settings.value as PalPrefs).shotHide) {
                        composer.T(-794598014)
                        SectionLabel("Out of sight for", composer, 6)
                        // Only these three durations are offered; the selected value is the stored
                        // shotSeconds, compared against the first item of each pair.
                        val options = arrayOf(Pair(5, "5 sec"), Pair(10, "10 sec"), Pair(20, "20 sec"))
                        val optionList = u1.c_2.G(options)
                        val selected = (settings.value as PalPrefs).shotSeconds
                        val selectChanged = composer.h(app)
                        var onSelect = composer.J()
                        if (selectChanged || onSelect === empty) {
                            onSelect = AppSetter(app, 20)
                            composer.d0(onSelect)
                        }
                        ChoiceRow(optionList as List<Pair<Int, String>>, selected, onSelect as (Int) -> Unit, composer, 6)
                    } else {
                        composer.T(-814589542)
                    }
                    composer.p(false)
                    // On API level 33 and above, a button that runs SettingsLauncher(context, 7)
                    // is shown; on level 32 and below, a text explains how to add the tile by
                    // hand.
                    if (Build.VERSION.SDK_INT >= 33) {
                        composer.T(-794286340)
                        // The tile handler is rebuilt when the context changes or when f reports
                        // true for x.u_2.a.
                        val tileChanged = composer.h(context) or composer.f(x.u_2.a)
                        var onAddTile = composer.J()
                        if (tileChanged || onAddTile === empty) {
                            onAddTile = SettingsLauncher(context, 7)
                            composer.d0(onAddTile)
                        }
                        val addTile = onAddTile as z9.a_2
                        val label = ComposableLambdas(5)
                        compose(composer) { PressableCard(addTile as () -> Unit, tint = PalTint.Sky, compact = true, content = { label(null) }) }
                        composer.p(false)
                    } else {
                        composer.T(-793559421)
                        val smallStyle = (composer.k(typography) as o0.g7_2).l
                        o0.m6_2.b(
                            "You can also add a \u201cHide pal\u201d tile: open Quick Settings, tap the pencil and drag it in.",
                            null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, smallStyle, composer, 6, 0, 65530
                        )
                        composer.p(false)
                    }
                }
                return unit
            }

            9 -> {
                val app = payload as PalsApp
                val settings = inner as r0.s0_2
                val pickerState = outer as r0.w0_2
                val pickerOpen = extra as r0.s0_2
                val composer = p1 as r0.o_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The three meal rows repeat one pattern: read the on flag and time from the
                    // settings, keep a toggle handler that depends only on app, and keep a time
                    // handler that depends on settings and app.
                    val breakfastOn = (settings.value as PalPrefs).breakfastOn
                    val breakfastTime = (settings.value as PalPrefs).breakfastAt
                    val breakfastToggleChanged = composer.h(app)
                    var onBreakfastToggle = composer.J()
                    if (breakfastToggleChanged || onBreakfastToggle === empty) {
                        // Each meal uses its own AppSetter number (4, 6, 7) and its own
                        // TimeRangePicker number (4, 5, 6); swapping them would make one meal's
                        // controls change another meal's setting.
                        onBreakfastToggle = AppSetter(app, 4)
                        composer.d0(onBreakfastToggle)
                    }
                    val breakfastToggle = onBreakfastToggle as (Boolean) -> Unit
                    // pickerState and pickerOpen are captured by the picker action but are not
                    // part of this check, so replacing either one alone does not rebuild the
                    // stored action.
                    val breakfastTimeChanged = composer.f(settings) or composer.h(app)
                    var onBreakfastTime = composer.J()
                    if (breakfastTimeChanged || onBreakfastTime === empty) {
                        val action = TimeRangePicker(settings, app, pickerState, pickerOpen, 4)
                        composer.d0(action)
                        onBreakfastTime = action
                    }
                    ReminderRow("Breakfast \ud83c\udf73", breakfastOn, breakfastTime, breakfastToggle, onBreakfastTime as () -> Unit, composer, 6)
                    // The same o0.h2_2.g call sits between breakfast and lunch and between lunch
                    // and dinner, but not after dinner.
                    o0.h2_2.g(0.0f, 0, 7, 0L, null, composer)
                    val lunchOn = (settings.value as PalPrefs).lunchOn
                    val lunchTime = (settings.value as PalPrefs).lunchAt
                    val lunchToggleChanged = composer.h(app)
                    var onLunchToggle = composer.J()
                    if (lunchToggleChanged || onLunchToggle === empty) {
                        onLunchToggle = AppSetter(app, 6)
                        composer.d0(onLunchToggle)
                    }
                    val lunchToggle = onLunchToggle as (Boolean) -> Unit
                    val lunchTimeChanged = composer.f(settings) or composer.h(app)
                    var onLunchTime = composer.J()
                    if (lunchTimeChanged || onLunchTime === empty) {
                        val action = TimeRangePicker(settings, app, pickerState, pickerOpen, 5)
                        composer.d0(action)
                        onLunchTime = action
                    }
                    ReminderRow("Lunch \ud83c\udf5b", lunchOn, lunchTime, lunchToggle, onLunchTime as () -> Unit, composer, 6)
                    o0.h2_2.g(0.0f, 0, 7, 0L, null, composer)
                    val dinnerOn = (settings.value as PalPrefs).dinnerOn
                    val dinnerTime = (settings.value as PalPrefs).dinnerAt
                    val dinnerToggleChanged = composer.h(app)
                    var onDinnerToggle = composer.J()
                    if (dinnerToggleChanged || onDinnerToggle === empty) {
                        onDinnerToggle = AppSetter(app, 7)
                        composer.d0(onDinnerToggle)
                    }
                    val dinnerToggle = onDinnerToggle as (Boolean) -> Unit
                    val dinnerTimeChanged = composer.f(settings) or composer.h(app)
                    var onDinnerTime = composer.J()
                    if (dinnerTimeChanged || onDinnerTime === empty) {
                        val action = TimeRangePicker(settings, app, pickerState, pickerOpen, 6)
                        composer.d0(action)
                        onDinnerTime = action
                    }
                    ReminderRow("Dinner \ud83c\udf72", dinnerOn, dinnerTime, dinnerToggle, onDinnerTime as () -> Unit, composer, 6)
                    val smallStyle = (composer.k(o0.h7_2.a) as o0.g7_2).l
                    o0.m6_2.b(
                        "Answer \u201cDone\u201d and it's saved in Today. \u201cIn 10 min\u201d asks again later.",
                        null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        smallStyle, composer, 6, 0, 65530
                    )
                }
                return unit
            }

            else -> {
                // Any kind outside 0 to 9 lands here, for example 10 or -1. The options list must
                // be in payload, the modifier in extra and the selection callback in inner.
                val options = payload as List<*>
                val listModifier = extra as d1.q_2
                val onSelect = inner as z9.c_2
                val composer = p1 as r0.o_2
                val changedFlags = r0.d_2.Y(7)
                // The selected value is passed straight from outer without a cast, so it may be of
                // any type or null.
                Pickers.ChoiceList(options, this.outer, listModifier, onSelect, composer, changedFlags)
                return unit
            }
        }
    }

    /**
     * Places each value where the kind 8 branch reads it: pal into outer, app into payload,
     * context into extra and settings into inner.
     */
    constructor(pal: Pal?, app: PalsApp?, context: Context?, settings: r0.s0_2?) {
        kind = 8
        outer = pal
        payload = app
        extra = context
        inner = settings
    }

    /**
     * Fills the slots in argument order payload, outer, inner, extra. The third argument therefore
     * lands in inner, unlike in the two constructors below.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        payload = first
        outer = second
        inner = third
        extra = fourth
    }

    /**
     * Here the third argument goes to extra and the function to inner. The Int before kind is not
     * stored anywhere.
     */
    constructor(first: Any?, second: Any?, third: Any?, function: l9.c_2?, ignored: Int, kind: Int) {
        this.kind = kind
        payload = first
        outer = second
        extra = third
        inner = function
    }

    /**
     * Same slot order as the constructor above: the third argument goes to extra and the state to
     * inner.
     */
    constructor(first: Any?, second: Any?, third: Any?, state: r0.s0_2?, kind: Int) {
        this.kind = kind
        payload = first
        outer = second
        extra = third
        inner = state
    }
}

// The card of a reward that is not up for scratching: with enough coins and a visit that can still
// redeem, a tap picks it into [picked] (as ShopRewardsList does with its onSelect).
internal fun RewardCardContent(kind: Int, shop: CoinShop, reward: CoinReward, picked: r0.s0_2, affordable: Boolean): @Composable ColumnScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().clickable(enabled = affordable && shop.canRedeem) { picked.value = reward }) {
        // Tapping works only when affordable and shop.canRedeem are both true, and stores the
        // reward in picked. An unaffordable reward shows the shortfall: a cost of 50 with a
        // balance of 35 reads "15 more coins".
        RewardRow(
            "\ud83c\udf81", reward.title,
            if (affordable) "Tap to redeem at the counter" else "${reward.coins - shop.balance} more coins", reward.coins, false
        )
    }
}
