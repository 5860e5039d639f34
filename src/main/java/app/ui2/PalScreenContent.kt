/*
 * Builds three kinds of screen content from one class. Kind 0 lays out the message sections, kind
 * 1 the pal's profile card with its coin count, and kind 2 the steps that put the pal on screen.
 * Each constructor fixes kind and fills the shared fields with differently typed objects, which a
 * casts back according to kind. The classes after it are the button labels and click actions those
 * layouts create. PalAppAction makes a pal the chosen one, and PermissionStepAction either starts
 * the overlay or opens Android's permission page.
 */
package app.ui2

import android.content.Context
import app.pal.Pal
import app.common.PalAnimationView
import app.pal.Keyed as PalAnimation
import app.pal.PalPrefs
import app.pal.PalProfile
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.overlay.pictures.OverlayHelper
import com.teldalix.screenpals.PalsApp
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * A field's type depends on which constructor filled it, so reading first, second, target, source
 * or state is only valid inside the matching branch of a.
 */
class PalScreenContent : z9.f_2 {
    /**
     * This is set to 0, 1 or 2 by the constructors; any value other than 0 or 1 would run the kind
     * 2 branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val flag: Boolean
    val target: Any?
    val source: Any?
    val palName: String
    /**
     * Kind 0 hands this to PalsScreensContent, kind 1 reads it as the coin count, and kind 2 casts
     * it to r0.s0_2 as the permission state.
     */
    val state: r0.a2_2

    /**
     * prefsState and messageState go to the message hint section, and state goes to the list
     * section.
     */
    constructor(palName: String, flag: Boolean, prefsState: r0.s0_2, app: PalsApp, context: Context, messageState: r0.s0_2, state: r0.s0_2) {
        this.kind = 0
        this.palName = palName
        this.flag = flag
        this.first = prefsState
        this.source = app
        this.target = context
        this.second = messageState
        this.state = state
    }

    /**
     * coinsState.value must be a Number; it is read on every pass over the card.
     */
    constructor(animation: PalAnimation, profile: PalProfile, flag: Boolean, pal: Pal?, app: PalsApp, palName: String, coinsState: r0.a2_2) {
        this.kind = 1
        this.first = animation
        this.second = profile
        this.flag = flag
        this.target = pal
        this.source = app
        this.palName = palName
        this.state = coinsState
    }

    /**
     * shownState and prefsState choose which step is shown, and permissionState goes to the
     * permission action.
     */
    constructor(onClick: z9.a_2, palName: String, flag: Boolean, context: Context, shownState: r0.s0_2, prefsState: r0.s0_2, permissionState: r0.s0_2) {
        this.kind = 2
        this.source = onClick
        this.palName = palName
        this.flag = flag
        this.target = context
        this.first = shownState
        this.second = prefsState
        this.state = permissionState
    }

    /**
     * o1 is the composer and o2 is the change mask; o is not read. Every branch returns l9.n_2.a.
     */
    override fun a(o: Any?, o1: Any?, o2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val prefsState = first as r0.s0_2
                val app = source as PalsApp
                val context = target as Context
                val messageState = second as r0.s0_2
                val composer = o1 as r0.o_2
                val changed = o2 as Int
                // When changed and 0x11 equals 16 and composer.A returns true, only composer.O
                // runs and the rest of the branch is skipped. The same test opens each kind.
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val name = palName
                    Section(
                        "Add a message \ud83d\udcac",
                        z0.f_2.b(755485129, AiHintContent(context, app, name, prefsState, messageState, flag), composer),
                        composer, 54
                    )
                    // The count appears only when there are lines: 3 lines give "Your messages
                    // (3)", and none gives "Your messages".
                    Section(
                        if ((prefsState.value as PalPrefs).myLines.isEmpty()) "Your messages"
                        else "Your messages (" + (prefsState.value as PalPrefs).myLines.size + ")",
                        z0.f_2.b(719901056, PalsScreensContent(name, app, prefsState, context, state), composer),
                        composer, 48
                    )
                }
                return l9.n_2.a
            }
            1 -> {
                val animation = first as PalAnimation
                val profile = second as PalProfile
                val pal = target as Pal?
                val app = source as PalsApp
                val composer = o1 as r0.o_2
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    val spriteSize = 110f
                    val base = d1.n_2.a
                    // The 110-unit sprite comes first, then the profile title, then a row with the
                    // coin icon and count.
                    compose(composer) { PalAnimationView(animation, androidx.compose.foundation.layout.c_2.k(base, spriteSize)) }
                    val title = profile.title
                    val typography = o0.h7_2.a
                    val titleStyle = (composer.k(typography) as o0.g7_2).h
                    o0.m6_2.b(title, null, 0L, 0L, q2.s_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608,
                        0, 65502)
                    val centerVertically = d1.b_2.o
                    val rowPolicy = x.g1_2.b(x.j_2.g(10f), centerVertically, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = d1.a_2.c(base, composer)
                    val nodeFactory = c2.j_2.b
                    // Start the row node, creating it on first composition
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(rowPolicy, composer, c2.j_2.f)
                    r0.d_2.U(rowLocals, composer, c2.j_2.e)
                    val setHash = c2.j_2.g
                    if (composer.O || composer.J() != rowHash) {
                        a0.q_2.u(rowHash, composer, rowHash, setHash)
                    }
                    r0.d_2.U(rowModifier, composer, c2.j_2.d)
                    compose(composer) { CoinIcon(40.dp) }
                    // The count is read from state on each pass and truncated by toInt, so 12.7
                    // would show as 12.
                    val coins = (state.value as Number).toInt().toString()
                    val coinStyle = (composer.k(typography) as o0.g7_2).c
                    o0.m6_2.b(coins, null, 0L, 0L, q2.s_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, coinStyle, composer, 196608,
                        0, 65502)
                    // This matches the row's composer.X, so the Pal Coins label below sits outside
                    // the row.
                    composer.p(true)
                    val labelStyle = (composer.k(typography) as o0.g7_2).m
                    val colorScheme = o0.b1_2.a
                    o0.m6_2.b("Pal Coins", null, (composer.k(colorScheme) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, labelStyle, composer, 6, 0, 65530)
                    // The hint appears only when flag is false, and the button also needs a
                    // non-null pal. The inner and outer groups each end at their own
                    // composer.p(false).
                    if (!this.flag) {
                        composer.T(-58189595)
                        val hint = "Coins are earned while " + profile.name + " is your pal on screen."
                        val hintStyle = (composer.k(typography) as o0.g7_2).l
                        o0.m6_2.b(hint, null, (composer.k(colorScheme) as o0.z0_2).s, 0L, null, null, 0L, null, w2.i_2(3), 0L, 0,
                            false, 0, 0, hintStyle, composer, 0, 0, 65018)
                        if (pal != null) {
                            composer.T(829418121)
                            val appChanged = composer.h(app)
                            val name = palName
                            val invalid = appChanged or composer.f(name)
                            var onClick = composer.J()
                            // PalAppAction is rebuilt when app or palName changes, so the button
                            // targets the current name.
                            if (invalid || onClick == r0.l_2.a) {
                                onClick = PalAppAction(app, name, 2)
                                composer.d0(onClick)
                            }
                            palButton(onClick as z9.a_2, null, false, null, null, true,
                                z0.f_2.b(1301258629, PalProfileLabel(4, profile), composer), composer, 1769472, 30)
                        } else {
                            composer.T(-65442541)
                        }
                        composer.p(false)
                    } else {
                        composer.T(-65442541)
                    }
                    composer.p(false)
                }
                return l9.n_2.a
            }
            else -> {
                val onClick = source as z9.a_2
                val context = target as Context
                val shownState = first as r0.s0_2
                val prefsState: r0.a2_2 = second as r0.s0_2
                val permissionState = state as r0.s0_2
                val composer = o1 as r0.o_2
                val changed = o2 as Int
                if ((changed and 0x11) == 16 && composer.A()) {
                    composer.O()
                } else {
                    // Three cases are checked in order. Once shown is true, the pass button and a
                    // notice about the pal heading home appear. Otherwise, if prefs have palOut
                    // set, the on-screen button appears. Otherwise the permission step appears.
                    val shown = shownState.value as Boolean
                    val base = d1.n_2.a
                    val name = palName
                    if (shown) {
                        composer.T(642061940)
                        palButton(onClick, androidx.compose.foundation.layout.c_2.c(base, 1.0f), false, null, null, false,
                            PalScreenSingletons.passButtonContent, composer, 1572912, 60)
                        val notice = "After a minute " + name +
                            " heads home. The Yearly pass keeps your pals out all day."
                        val noticeStyle = (composer.k(o0.h7_2.a) as o0.g7_2).l
                        o0.m6_2.b(notice, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, w2.i_2(3),
                            0L, 0, false, 0, 0, noticeStyle, composer, 0, 0, 65018)
                        composer.p(false)
                    } else if ((prefsState.value as PalPrefs).palOut) {
                        composer.T(-1503296874)
                        palButton(onClick, androidx.compose.foundation.layout.c_2.c(base, 1.0f), false, null, null, false,
                            PalScreenSingletons.onScreenButtonContent, composer, 1572912, 60)
                        composer.p(false)
                    } else {
                        composer.T(642557382)
                        val granted = this.flag
                        // The explanation appears only while flag is false, that is, before
                        // permission is granted.
                        if (!granted) {
                            composer.T(642572882)
                            val explanation = "\ud83d\udc3e Android asks first: allow Screen Pals to show over other apps, so " +
                                name + " can walk on your screen."
                            val explanationStyle = (composer.k(o0.h7_2.a) as o0.g7_2).k
                            o0.m6_2.b(explanation, null, 0L, 0L, null, null, 0L, null, w2.i_2(3), 0L, 0, false, 0, 0,
                                explanationStyle, composer, 0, 0, 65022)
                        } else {
                            composer.T(636030332)
                        }
                        composer.p(false)
                        // The action is rebuilt when granted or context changes, so its branch
                        // always matches the current flag.
                        val invalid = composer.g(granted) or composer.h(context)
                        var action = composer.J()
                        if (invalid || action == r0.l_2.a) {
                            action = PermissionStepAction(granted, context, permissionState, shownState, 2)
                            composer.d0(action)
                        }
                        palButton(action as z9.a_2, androidx.compose.foundation.layout.c_2.c(base, 1.0f), false, null, null,
                            false, z0.f_2.b(2129178491, PermissionButtonContent(granted, name), composer), composer, 1572912, 60)
                        // Skip shares onClick with the pass and on-screen buttons.
                        o0.h2_2.k(onClick, null, false, null, null, null, PalScreenSingletons.skipButtonContent, composer,
                            805306368, 510)
                        composer.p(false)
                    }
                }
                return l9.n_2.a
            }
        }
    }
}

/** The coins card's button label (kind 4): makes the profile's pal the one on screen. */
class PalProfileLabel(private val kind: Int, private val profile: PalProfile) : (Any?, Composer, Int) -> Unit {
    /**
     * The text depends only on profile.name; scope and changed are not read.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = compose(composer) {
        Text("Make ${profile.name} my pal")
    }
}

/** Kind 2 (the coins card's button): the pal with the id or name [palName] becomes the one on screen. */
class PalAppAction(private val app: PalsApp, private val palName: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The pal is looked up by palName with find, then by exact name among all pals. With no
        // match, invoke returns and the settings stay as they are.
        val pal = app.palGroups.find(palName) ?: app.palGroups.pals.firstOrNull { it.name == palName } ?: return
        // Only palId is replaced, through copy, so the other preferences keep their values.
        app.appSettings.updateSettings { (it as PalPrefs).copy(palId = pal.id) }
    }
}

/**
 * Kind 2, the permission step's button: with display over other apps [granted] the pal goes on
 * screen ([shownState]); without it Android's page for it opens and [permissionState] notes the ask.
 */
class PermissionStepAction(
    private val granted: Boolean, private val context: Context, private val permissionState: r0.s0_2,
    private val shownState: r0.s0_2, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (granted) {
            // Order matters here: the overlay starts first, and then shownState turns true, which
            // switches the kind 2 layout to the pass button.
            OverlayHelper.startOverlay(context)
            shownState.value = true
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets the settings page start from a Context that is not an
            // Activity. The package URI opens the entry for this app's own package.
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            permissionState.value = true
        }
    }
}

/** The permission step button's label: put [name] on screen, once allowed. */
class PermissionButtonContent(private val granted: Boolean, private val name: String) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = compose(composer) {
        // The wording follows granted: "Put name on my screen" once allowed, "Allow name on my
        // screen" before.
        Text(if (granted) "Put $name on my screen" else "Allow $name on my screen")
    }
}
