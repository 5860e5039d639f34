/*
 * Draws the pal-screen pieces from one two-argument function object, with the id given at
 * construction choosing which body runs. Each body casts the two captured values to the types it
 * needs, casts p1 to r0.o_2 and p2 to Int, and then emits text, buttons, cards, a theme or
 * delegates to a row or screen function. Most bodies first test whether the low two flag bits
 * equal 2 and composer.A() returns true. If so, they only call composer.O(). Callbacks are kept
 * across passes: a body reads composer.J(), builds a new callback when an input check reports a
 * change or the read value is r0.l_2.a, and stores it with composer.d0.
 */
package app.ui2

import app.overlay.ActionCallback
import app.fields.StateSetterLambda
import app.model.ActivityStatuses
import app.pal.Pal
import app.pal.PalDetail
import app.pal.PalEntry
import app.pal.PalPrefs
import app.pal.StyleOption
import app.pal.Week
import app.tabs.BottomNav
import com.teldalix.screenpals.PalsApp

/**
 * Composable content lambdas of the pal screens.
 *
 * [id] picks the body to run; [first] and [second] are the values it captured.
 * [invoke] takes the composer and the changed flags.
 */
class PalScreenLambda(arity: Int, val id: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Lets callers pass the captured values with the id between them; arity is fixed at 0 and id,
     * first and second go to the primary constructor unchanged.
     */
    constructor(first: Any?, id: Int, second: Any?) : this(0, id, first, second)

    /**
     * A wrong p1 or p2 type, or captured values that don't match the id's casts, throw
     * ClassCastException before anything is drawn; every path that finishes returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as r0.o_2
        val flags = p2 as Int
        // Ids 0 to 17 have their own branch; any other id falls to the else branch, which expects
        // a route String and a b1.v_2 list.
        when (id) {
            0 -> {
                val fallbackImage = first as k1.h_2
                val uploadedImage: r0.a2_2 = second as r0.s0_2
                // Example: flags 2 gives (2 and 3) == 2, so when composer.A() is true only
                // composer.O() runs; flags 3 or 0 fail the mask test and the body always runs.
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The uploaded-image state may hold null, which is why the cast is to a
                    // nullable type.
                    val image = uploadedImage.value as k1.h_2?
                    val contentScale = a2.i_2.b
                    // Records whether the uploaded image was drawn, so the next if draws the
                    // fallback only when it was not; exactly one of the two images appears.
                    val shown: Unit?
                    if (image == null) {
                        composer.T(-55565962)
                        composer.p(false)
                        shown = null
                    } else {
                        composer.T(-55565961)
                        // The uploaded image gets the plain layout modifier, unlike the fallback's
                        // longer modifier chain below.
                        u1.c_2.b(image, "Your character", androidx.compose.foundation.layout.c_2.b, contentScale, composer, 25008, 232)
                        composer.p(false)
                        shown = Unit
                    }
                    // No uploaded picture: show the default character with rounded corners.
                    if (shown == null) {
                        composer.T(1522232525)
                        u1.c_2.b(
                            fallbackImage, "Your character",
                            m9.x_2.i(androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.c(d1.n_2.a, 1.0f)), e0.e_2.b(28)),
                            contentScale, composer, 24624, 232
                        )
                        composer.p(false)
                    } else {
                        composer.T(1522227937)
                        composer.p(false)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val set = first as Set<String>; val key = second as String
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    o0.m6_2.b(
                        (if (set.contains(key)) "✓ " else "") + (ActivityStatuses.emojisByKey[key] ?: "") + " " + (ActivityStatuses.shortLabelsByKey[key] ?: ActivityStatuses.getDisplayName(key)),
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                }
            }
            2 -> {
                // Every list element is cast to Pal inside the loop, so one non-Pal element throws
                // partway through the cards.
                val palList = first as List<*>; val onEdit = second as Function1<*, *>
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    o0.m6_2.b(
                        "Add more animations to a pal you already made. No new drawing needed.", null, 0L, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.k(o0.h7_2.a) as o0.g7_2).k, composer, 6, 0, 65534
                    )
                    // One pressable card per pal, in list order; an empty list leaves only the
                    // intro sentence.
                    for (item in palList) {
                        val pal = item as Pal
                        val cardModifier = androidx.compose.foundation.layout.c_2.c(d1.n_2.a, 1.0f)
                        // Uses or rather than || so composer.f runs for both onEdit and pal on
                        // every pass, and a change in either rebuilds the click callback.
                        val invalid = composer.f(onEdit) or composer.f(pal)
                        var onClick = composer.J()
                        if (invalid || onClick === r0.l_2.a) {
                            onClick = PalSelectLambda(onEdit, pal, 0)
                            composer.d0(onClick)
                        }
                        // Card content comes from PalContentLambda with body 0, so each card shows
                        // its own pal.
                        val content = z0.f_2.b(2094847295, PalContentLambda(pal, 0), composer)
                        compose(composer) { PressableCard(onClick as () -> Unit, cardModifier, tint = PalTint.Plain, content = content as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit) }
                    }
                }
            }
            3 -> {
                // The styles list and the selected-style state go into StyleListLambda, which
                // renders the rows inside the spaced container.
                val styles = first as ArrayList<*>; val selectedStyle = second as r0.s0_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    x.f0_2.a(
                        null, x.j_2.g(8f), null, 0, 0, null,
                        z0.f_2.b(-1386680887, StyleListLambda(styles, selectedStyle, 0), composer),
                        composer, 1572912, 61
                    )
                    // The hint shows only while some style is still locked.
                    if (styles.any { !(it as StyleOption).unlocked }) {
                        composer.T(-166875345)
                        val style = (composer.k(o0.h7_2.a) as o0.g7_2).l
                        o0.m6_2.b(
                            "🔒 styles come with Lifetime.", null,
                            (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, style, composer, 6, 0, 65530
                        )
                    } else {
                        composer.T(-178926316)
                    }
                    // Runs after either T call, so both branches end the same way.
                    composer.p(false)
                }
            }
            4 -> {
                val p = first as Pal?; val text = second as r0.s0_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Column node with 8 dp spacing, emitted by hand.
                    val measurePolicy = x.r_2.a(x.j_2.g(8f), d1.b_2.q, composer, 6)
                    // The node steps that follow run in a fixed order: measure policy, locals, the
                    // optional key-hash step, then the modifier. The same sequence appears in the
                    // Box body further down.
                    val keyHash = composer.P
                    val locals = composer.m()
                    val nodeModifier = d1.a_2.c(d1.n_2.a, composer)
                    val factory = c2.j_2.b
                    composer.X()
                    // When composer.O is true the node is created with composer.l(factory);
                    // otherwise composer.g0() is called.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(measurePolicy, composer, c2.j_2.f)
                    r0.d_2.U(locals, composer, c2.j_2.e)
                    val setKeyHash = c2.j_2.g
                    // The key-hash setter runs only when composer.O is true or the value read from
                    // composer.J() differs from keyHash.
                    if (composer.O || composer.J() != keyHash) {
                        a0.q_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    r0.d_2.U(nodeModifier, composer, c2.j_2.d)
                    val value = text.value as String
                    var onValueChange = composer.J()
                    // Unlike the other cached callbacks, this setter is rebuilt only when the read
                    // value is r0.l_2.a, never because the text state changed; text.value must be
                    // a String.
                    if (onValueChange === r0.l_2.a) {
                        onValueChange = StateSetterLambda(text, 10)
                        composer.d0(onValueChange)
                    }
                    o0.k3_2.a(
                        value, onValueChange as Function1<*, *>, null, false, null, PalScreenSingletons.nameFieldLabel, null, null, null, null, null, null,
                        true, 0, 0, null, null, composer, 1572912, 12582912, 8257468
                    )
                    val style = (composer.k(o0.h7_2.a) as o0.g7_2).l
                    o0.m6_2.b(
                        (p?.name ?: "Your pal") + " wishes you good morning, good afternoon and good evening by name.", null,
                        (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, style, composer, 0, 0, 65530
                    )
                    // Ends with composer.p(true), as the Box body does, where bodies that only
                    // branch pass false.
                    composer.p(true)
                }
            }
            5 -> {
                val action = first as Function0<*>; val state = second as r0.s0_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Only action is checked for changes, so a new state object alone does not
                    // rebuild the StateActionLambda.
                    val invalid = composer.f(action)
                    var onClick = composer.J()
                    if (invalid || onClick === r0.l_2.a) {
                        onClick = StateActionLambda(action, state, 3)
                        composer.d0(onClick)
                    }
                    o0.h2_2.k(onClick as Function0<*>, null, false, null, null, null, PalScreenSingletons.dialogButtonLabel, composer, 805306368, 510)
                }
            }
            6 -> {
                val action = first as Function0<*>; val pal = second as Pal?
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The action is passed straight to the button with no caching; the label is
                    // PalContentLambda body 3 for the possibly null pal.
                    o0.h2_2.k(
                        action, null, false, null, null, null, z0.f_2.b(-1592320896, PalContentLambda(pal, 3), composer), composer,
                        805306368, 510
                    )
                }
            }
            7 -> {
                val route = first as String; val app = second as PalsApp
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Route and app go unchanged to PalRouteScreen, which draws the screen for
                    // that route.
                    PalRouteScreen(route, app, composer)
                }
            }
            8 -> {
                val cardAction = first as Function0<*>; val buttonAction = second as Function0<*>
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Draws a compact card with the fixed card label and then a text button, in
                    // that order; each has its own action.
                    compose(composer) { PressableCard(cardAction as () -> Unit, compact = true, content = PalScreenSingletons.cardButtonLabel as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit) }
                    o0.h2_2.k(buttonAction, null, false, null, null, null, PalScreenSingletons.textButtonLabel, composer, 805306368, 510)
                }
            }
            9 -> {
                val entry = first as PalEntry; val onClick = second as Function0<*>
                // No flag test here: flags are ignored and PalEntryRow always gets r0.d_2.Y(1).
                PalEntryRow(entry, onClick, composer, r0.d_2.Y(1))
            }
            10 -> {
                val text = first as String; val busy: r0.a2_2 = second as r0.s0_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Box node, emitted by hand.
                    val measurePolicy = x.o_2.e(d1.b_2.i, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val nodeModifier = d1.a_2.c(d1.n_2.a, composer)
                    val factory = c2.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(measurePolicy, composer, c2.j_2.f)
                    r0.d_2.U(locals, composer, c2.j_2.e)
                    val setKeyHash = c2.j_2.g
                    if (composer.O || composer.J() != keyHash) {
                        a0.q_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    r0.d_2.U(nodeModifier, composer, c2.j_2.d)
                    // Only the "OK" label becomes an ellipsis while busy. For example, text "OK"
                    // with busy true shows "…", and "Cancel" with busy true still shows "Cancel".
                    // busy.value must be a Boolean.
                    val shown = if (text == "OK" && (busy.value as Boolean)) "\u2026" else text
                    val style = (composer.k(o0.h7_2.a) as o0.g7_2).g
                    val weight = q2.s_2.k
                    val color: Long
                    // Colour depends only on the text: "OK" takes the scheme's b colour and any
                    // other label takes q, whatever the busy state.
                    if (text == "OK") {
                        composer.T(1359751564)
                        color = (composer.k(o0.b1_2.a) as o0.z0_2).b
                    } else {
                        composer.T(1359752876)
                        color = (composer.k(o0.b1_2.a) as o0.z0_2).q
                    }
                    // Follows either T call, so both colour branches end the same way.
                    composer.p(false)
                    o0.m6_2.b(shown, null, color, 0L, weight, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65498)
                    composer.p(true)
                }
            }
            11 -> {
                val detail = first as PalDetail; val onClick = second as Function0<*>
                // Like the entry row, the flags are not tested; PalDetailRow always gets
                // r0.d_2.Y(49).
                PalDetailRow(detail, onClick, composer, r0.d_2.Y(49))
            }
            12 -> {
                val action = first as Function1<*, *>; val snackbar = second as o0.d7_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Both checks always run; action is checked with composer.f and the snackbar
                    // with composer.h, and a change in either rebuilds the ActionCallback.
                    val invalid = composer.f(action) or composer.h(snackbar)
                    var onClick = composer.J()
                    if (invalid || onClick === r0.l_2.a) {
                        onClick = ActionCallback(action, 12, snackbar)
                        composer.d0(onClick)
                    }
                    o0.h2_2.k(onClick as Function0<*>, null, false, null, null, null, PalScreenSingletons.snackbarButtonLabel, composer, 805306368, 510)
                }
            }
            13 -> {
                val pal = first as Pal?; val onChange = second as Function1<*, *>
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val name = pal?.name ?: "Your pal"
                    val invalid = composer.f(onChange)
                    var onClick = composer.J()
                    if (invalid || onClick === r0.l_2.a) {
                        // Each tap calls onChange with true; the cached callback is replaced only
                        // when onChange changes or nothing valid was read.
                        onClick = { (onChange as (Boolean) -> Any?)(true) }
                        composer.d0(onClick)
                    }
                    // A null pal shows "Your pal"; the third argument is always false here.
                    PalNameRow(name, onClick as Function0<*>, false, composer, 384, 0)
                }
            }
            14 -> {
                val panel = first as PanelModel; val modifier = second as d1.q_2
                PanelView(panel, modifier, composer, r0.d_2.Y(1))
            }
            15 -> {
                val palette = first as Palette; val content = second as z0.a_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Each palette role feeds one group of scheme slots: berry for error, grape
                    // for tertiary, sky for secondary, leaf for primary and plain for the
                    // on-surface colours.
                    val isDark = palette.dark
                    val error = palette.berry
                    val tertiary = palette.grape
                    val secondary = palette.sky
                    val primary = palette.leaf
                    val neutral = palette.plain
                    val colorScheme: o0.z0_2
                    // The light scheme comes from o0.b1_2.e and reuses k1.w_2.c in several surface
                    // slots. The dark scheme calls the o0.z0_2 constructor directly and uses
                    // primary.lip where the light scheme has a fixed colour.
                    if (!isDark) {
                        val surface = k1.w_2.c
                        colorScheme = o0.b1_2.e(
                            primary.face, primary.on, primary.soft, k1.n0_2.d(4285211156L), k1.n0_2.d(4294284160L),
                            secondary.face, secondary.on, secondary.soft, k1.n0_2.d(4281212194L),
                            tertiary.face, tertiary.on, tertiary.soft, k1.n0_2.d(4283047734L),
                            k1.n0_2.d(4294966003L), neutral.on, surface, neutral.on, k1.n0_2.d(4294372836L),
                            palette.muted, surface, k1.n0_2.d(4281212194L), k1.n0_2.d(4294964969L),
                            error.face, error.on, error.soft, k1.n0_2.d(4286189343L),
                            palette.line, k1.n0_2.d(4294043356L), k1.n0_2.d(4279963924L),
                            k1.n0_2.d(4294964972L), surface, k1.n0_2.d(4294372836L), k1.n0_2.d(4294966003L), surface,
                            536870912, 8
                        )
                    } else {
                        colorScheme = o0.z0_2(
                            primary.face, primary.on, primary.soft, k1.n0_2.d(4294957519L), primary.lip,
                            secondary.face, secondary.on, secondary.soft, k1.n0_2.d(4294437853L),
                            tertiary.face, tertiary.on, tertiary.soft, k1.n0_2.d(4294302952L),
                            k1.n0_2.d(4279701522L), neutral.on, k1.n0_2.d(4279701522L), neutral.on,
                            k1.n0_2.d(4280950819L), palette.muted, k1.n0_2.d(4279701522L),
                            neutral.on, k1.n0_2.d(4279701522L),
                            error.face, error.on, error.soft, k1.n0_2.d(4294957534L),
                            palette.line, k1.n0_2.d(4281213734L), k1.w_2.b,
                            q0.b_2.a, q0.b_2.b, k1.n0_2.d(4280293146L), k1.n0_2.d(4280884770L),
                            k1.n0_2.d(4281542185L), k1.n0_2.d(4279964438L), k1.n0_2.d(4279372814L)
                        )
                    }
                    // The chosen scheme, the shared corner radii and typography wrap the captured
                    // content.
                    o0.a2_2.a(colorScheme, AppTheme.cornerRadii, AppTheme.typography, content, composer, 432)
                }
            }
            16 -> {
                val app = first as PalsApp; val state: r0.a2_2 = second as r0.s0_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // state.value must be PalPrefs; when no group matches palId, find gives null
                    // and the title falls back to "Your pal".
                    val pal = app.palGroups.find((state.value as PalPrefs).palId)
                    compose(composer) { PalsSectionTitle(pal?.name ?: "Your pal") }
                }
            }
            17 -> {
                val week = first as Week; val character = second as String
                // Negated form of the usual test: the lines are drawn unless the low bits are 2
                // and composer.A() is true.
                if ((flags and 3) != 2 || !composer.A()) {
                    // Builds at most six lines: one water line, an optional water comparison, an
                    // optional phone line, optional reel and step lines, and a closing cheer. The
                    // 10 only sizes the list.
                    val lines = buildList(10) {
                        // Exactly one water line is chosen, tested in order. Example: 5 or more
                        // days at 8 glasses gives the proud line. A zero total gives the reminder.
                        // Sum 30 with 3 such days gives "30 glasses this week, 8 on 3 days…". Sum
                        // 20 with no such day gives the "try for 8" line.
                        if (week.countDaysAtLeastEightWater() >= 5) add("You drank 8 glasses on ${week.countDaysAtLeastEightWater()} days. I'm so proud of you! 💧")
                        else if (week.sumWater() == 0) add("No water marked this week. Tap \"I drank water\" when I remind you, and I'll count them 💧")
                        else if (week.countDaysAtLeastEightWater() > 0) add("${week.sumWater()} glasses this week, 8 on ${week.countDaysAtLeastEightWater()} ${if (week.countDaysAtLeastEightWater() == 1) "day" else "days"}. Let's aim for more next week 💧")
                        else add("${week.sumWater()} glasses this week. Let's try for 8 a day: I'll remind you 💧")
                        // Added only when this week's total beats last week's. Example: 30 against
                        // 24 gives "That's 6 more than last week"; a tie or a missing last week
                        // adds nothing.
                        week.lastWater?.let { lastWeek -> if (week.sumWater() > lastWeek) add("That's ${week.sumWater() - lastWeek} more than last week 📈") }
                        // A null or non-positive phone average skips the phone line entirely.
                        week.phoneAvg?.takeIf { it > 0 }?.let { today ->
                            val lastWeek = week.lastPhoneAvg
                            // Minutes are split into hours only from 60 up. Example: 75 less gives
                            // "1 h 15 min", 45 gives "45 min". With no last-week value, or when
                            // today is not lower, the "About … a day" line is shown instead.
                            if (lastWeek != null && today < lastWeek) { val less = lastWeek - today; add("${if (less >= 60) "${less / 60} h ${less % 60} min" else "$less min"} less on your phone each day than last week. Lovely! 📱") }
                            else add("About ${if (today >= 60) "${today / 60} h ${today % 60} min" else "$today min"} a day on your phone 📱")
                        }
                        // Reel praise needs at least 4 days within goal and step praise at least 3
                        // days at goal; below those counts nothing is added.
                        if (week.countDaysReelsWithinGoal() >= 4) add("You stayed under your reel goal on ${week.countDaysReelsWithinGoal()} days 🎉")
                        if (week.countDaysStepsAtLeastGoal() >= 3) add("You reached your step goal on ${week.countDaysStepsAtLeastGoal()} days 👟")
                        // The cheer line always comes last and names the captured character
                        // string.
                        add("$character is cheering for you next week! 🌟")
                    }
                    // Every line uses the same text style, in the order it was added.
                    for (line in lines) {
                        o0.m6_2.b(
                            line, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            (composer.k(o0.h7_2.a) as o0.g7_2).j, composer, 0, 0, 65534
                        )
                    }
                } else {
                    composer.O()
                }
            }
            else -> {
                // Reached for any id outside 0 to 17, so such an id must come with a route String
                // and a b1.v_2 list.
                val route = first as String; val list = second as b1.v_2
                if ((flags and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Only routes listed in BottomNav.routes get a screen.
                    if (BottomNav.routes.contains(route)) {
                        composer.T(2006992119)
                        val invalid = composer.f(list)
                        var onUpdate = composer.J()
                        if (invalid || onUpdate === r0.l_2.a) {
                            // The list must be a SnapshotStateList; SelectionSetter gets it with
                            // mode 2 and is rebuilt only when the list changes or nothing valid
                            // was read.
                            onUpdate = SelectionSetter(list as androidx.compose.runtime.snapshots.SnapshotStateList<Any?>, 2)
                            composer.d0(onUpdate)
                        }
                        compose(composer as androidx.compose.runtime.Composer) { BottomNav.TabBar(route, onUpdate as (String) -> Unit) }
                    } else {
                        composer.T(2078288368)
                    }
                    // Follows either T call, so both route branches end the same way.
                    composer.p(false)
                }
            }
        }
        // Every branch that finishes returns Unit.
        return Unit
    }
}
