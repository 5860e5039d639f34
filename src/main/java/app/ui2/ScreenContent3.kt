/*
 * Emits one of three screen bodies, chosen by which constructor set kind: a run of category chips
 * (0), the usage screen's column of sections (1), or a route-driven container of pal spots (2).
 * All three share the seven fields, so input, state, extra and app each hold a different type per
 * kind, and a() casts them back. Click handlers, the transition spec and the content key are read
 * back with composer.J(). They are rebuilt and passed to composer.d0 only when nothing is stored
 * or a value they capture reports a change.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.runtime.Composable
import app.cards.ListCardLambda
import app.ui.ScreenContentLambda as UsageAccessCard
import app.tabs.PalSpotContent
import app.tabs.Spot
import app.tabs.SpotTransitionFactory
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp

class ScreenContent3 private constructor(
    val kind: Int,
    val input: Any?,
    val state: Any?,
    val enabled: Boolean,
    val extra: Any?,
    val context: Context,
    val app: Any?
) : z9.f_2 {
    /**
     * For kind 2, input holds the route string, state the entry list, and extra the key set.
     */
    constructor(input: String, state: b1.v_2, enabled: Boolean, extra: Set<*>, context: MainActivity, app: PalsApp) :
        this(2, input, state, enabled, extra, context, app)

    /**
     * For kind 0, input holds the categories, state the selected state, and extra the second
     * state.
     */
    constructor(categories: ArrayList<*>, state: r0.s0_2, enabled: Boolean, app: PalsApp, context: Context, extra: r0.s0_2) :
        this(0, categories, state, enabled, extra, context, app)

    /**
     * For kind 1, input holds the usage state, extra the eye-rest text, and app the action
     * callback, while state holds the eye-rest state.
     */
    constructor(enabled: Boolean, context: Context, input: r0.s0_2, extra: String, app: z9.a_2, state: r0.s0_2) :
        this(1, input, state, enabled, extra, context, app)

    override fun a(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These three values are read once and shared by every branch.
        val modifier = d1.n_2.a
        val empty = r0.l_2.a
        val unit = l9.n_2.a
        when (kind) {
            0 -> {
                val categories = input as ArrayList<*>
                val selectedState = state as r0.s0_2
                val palsApp = app as PalsApp
                val otherState = extra as r0.s0_2
                receiver as x.m0
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // size is read once before the loop, so the list must not shrink while the
                    // chips are emitted or indexing past its end throws.
                    val size = categories.size
                    var index = 0
                    while (index < size) {
                        val item = categories[index]
                        index++
                        val category = item as String
                        // Each chip shows the category after a "+ " prefix; for example, a
                        // category Reading becomes "+ Reading".
                        val text = a0.q_2.x("+ ", category)
                        val style = (composer.k(o0.h7_2.a) as o0.g7_2).m
                        val tint = PalTint.Sky
                        // colors is lateinit and is filled inside compose. That lambda must run
                        // before compose returns, or reading colors.ink throws
                        // UninitializedPropertyAccessException.
                        lateinit var colors: PalColors
                        compose(composer) { colors = tint.colorsFor() }
                        val textColor = colors.ink
                        val background = androidx.compose.foundation.a_2.b(m9.x_2.i(modifier, e0.e_2.a()),
                            colors.soft, k1.n0_2.a_3)
                        val stateChanged = composer.f(selectedState)
                        val enabledNow = this.enabled
                        // The checks are joined with or rather than ||, so every composer.f, g and
                        // h call runs each time, even after an earlier one returns true. A new
                        // CallbackAction2 is built when any of the five checks is true or nothing
                        // was stored yet.
                        val argsChanged = stateChanged or composer.g(enabledNow) or composer.h(palsApp)
                        val ctx = this.context
                        val anyChanged = argsChanged or composer.h(ctx) or composer.f(category)
                        var onClick = composer.J()
                        if (anyChanged || onClick === empty) {
                            onClick = CallbackAction2(ctx, palsApp, category, selectedState, otherState, enabledNow)
                            composer.d0(onClick)
                        }
                        o0.m6_2.b(text,
                            androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.e(background,
                                false, null, onClick as z9.a_2, 7), 12f, 8f), textColor, 0L, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, style, composer, 0, 0, 65528)
                    }
                }
                return unit
            }
            1 -> {
                val usage = input as r0.a2_2
                val eyeRestText = extra as String
                val onAction = app as z9.a_2
                val eyeRestState = state as r0.s0_2
                val padding = receiver as x.z0_2
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                // dirty adds 4 or 2 to changed only when the bits in 6 are clear. Changed 0 with
                // composer.f(padding) true gives 4, so the body runs. Changed 16 with it false
                // gives 18, whose 0x13 mask is 18, so only composer.O() runs if composer.A() is
                // true.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.A()) {
                    composer.O()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(m9.x_2.Q(
                        androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.b, padding),
                        m9.x_2.H(composer)), 16f)
                    val measurePolicy = x.r_2.a(x.j_2.g(14f), d1.b_2.q, composer, 6)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = d1.a_2.c(columnModifier, composer)
                    val factory = c2.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(measurePolicy, composer, c2.j_2.f)
                    r0.d_2.U(locals, composer, c2.j_2.e)
                    val setHash = c2.j_2.g
                    if (composer.O || composer.J() != hash) {
                        a0.q_2.u(hash, composer, hash, setHash)
                    }
                    r0.d_2.U(materialized, composer, c2.j_2.d)
                    // Without usage access, only the "Allow usage access" section replaces Today
                    // and Apps. The eye-rest section below is emitted in either case.
                    if (!enabled) {
                        composer.T(395980348)
                        val card = z0.f_2.b(1376577609, UsageAccessCard(10, context), composer)
                        compose(composer) { Section("Allow usage access", card as @Composable () -> Unit) }
                        composer.p(false)
                    } else {
                        composer.T(396379845)
                        // A null usage value emits no sections yet. Once it holds a value, e is
                        // read as the total time and f as the app list.
                        val value = usage.value as l9.g_2?
                        if (value == null) {
                            composer.T(396379844)
                        } else {
                            composer.T(396379845)
                            val totalTime = (value.e as Number).toLong()
                            val apps = value.f as List<*>
                            val today = z0.f_2.b(-1872517701, TimerText(totalTime), composer)
                            compose(composer) { Section("Today", today as @Composable () -> Unit) }
                            val appList = z0.f_2.b(-145139662, ListCardLambda(1, apps), composer)
                            compose(composer) { Section("Apps", appList as @Composable () -> Unit) }
                        }
                        // The enabled branch calls composer.T twice, once outside the null check
                        // and once inside it, so two composer.p(false) calls follow.
                        composer.p(false)
                        composer.p(false)
                    }
                    // The eye-rest summary is ScreenLambda kind 5 (text, onOpen, prefs state).
                    val eyeRest = z0.f_2.b(1934414596, ScreenLambda(eyeRestText, onAction, eyeRestState, 5), composer)
                    compose(composer) { Section("Eye rest \uD83D\uDE0C", eyeRest as @Composable () -> Unit) }
                    composer.p(true)
                }
                return unit
            }
            else -> {
                val route = input as String
                val entries = state as b1.v_2
                val keys = extra as Set<*>
                val activity = context as MainActivity
                val palsApp = app as PalsApp
                val inner = receiver as x.z0_2
                val composer = composerArg as r0.o_2
                val changed = changedArg as Int
                // This is the same dirty computation as kind 1, based on composer.f(inner) and the
                // bits in 6.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(inner)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.A()) {
                    composer.O()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.j(modifier, inner)
                    // The Scaffold content idiom: pad by the inner padding, then consume those insets.
                    val insetModifier = padded.consumeWindowInsets(inner)
                    val measurePolicy = x.o_2.e(d1.b_2.e, false)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = d1.a_2.c(insetModifier, composer)
                    val factory = c2.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(measurePolicy, composer, c2.j_2.f)
                    r0.d_2.U(locals, composer, c2.j_2.e)
                    val setHash = c2.j_2.g
                    if (composer.O || composer.J() != hash) {
                        a0.q_2.u(hash, composer, hash, setHash)
                    }
                    r0.d_2.U(materialized, composer, c2.j_2.d)
                    // The target passed to ba.a_2.a is rebuilt from the route and the current
                    // entry count each time this body runs.
                    val routeState = Spot(route, entries.size)
                    val enabledChanged = composer.g(enabled)
                    var transitionSpec = composer.J()
                    // The transition spec is rebuilt only when composer.g(enabled) is true or
                    // nothing was stored, so the flag it captures follows enabled.
                    if (enabledChanged || transitionSpec === empty) {
                        transitionSpec = SpotTransitionFactory(0, enabled)
                        composer.d0(transitionSpec)
                    }
                    val spec = transitionSpec as z9.c_2
                    var contentKey = composer.J()
                    // The content key captures no inputs, so it is built only once, when nothing
                    // was stored yet.
                    if (contentKey === empty) {
                        contentKey = TextSetter2(20)
                        composer.d0(contentKey)
                    }
                    // entries must really be a SnapshotStateList at runtime, or this cast throws
                    // ClassCastException.
                    ba.a_2.a(routeState, null, spec, null, "route", contentKey as z9.c_2,
                        z0.f_2.b(1085432507, PalSpotContent(keys as MutableSet<String>, activity, entries as androidx.compose.runtime.snapshots.SnapshotStateList<String>, palsApp), composer), composer, 1794048, 10)
                    composer.p(true)
                }
                return unit
            }
        }
    }
}
