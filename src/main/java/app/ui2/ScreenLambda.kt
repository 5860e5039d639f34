/*
 * Implements a two-argument function whose invoke renders one of eight Compose pieces, chosen by
 * kind: a photo picker, an app-visibility section, a chevron row, an action button, a reward
 * dialog, an eye-rest section, sound and vibration settings, and a switch from route to screen.
 * The constructors place up to three captured values in primary, secondary and tertiary, and
 * invoke casts them back according to kind, so kind and the stored types must agree or a cast
 * throws ClassCastException. invoke takes the composer as p1 and an Int of flags as p2. Six of the
 * eight branches skip their body when the low two bits of p2 equal 2 and composer.A() returns
 * true. Each callback object goes through composer.J, an identity test against the r0.l_2.a
 * sentinel, and composer.d0, and is built anew only when that sentinel appears or a composer.h or
 * composer.f check on its inputs returns true.
 */
package app.ui2

import android.content.Context
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import app.overlay.DefaultValueSupplier
import app.pal.CoinReward
import app.pal.CoinShop
import app.pal.PalPrefs
import app.model.AppFilter
import app.tabs.ActivityCallbackFunction
import app.tabs.ActivityMessageHandler
import app.tabs.BackCallback

// Bodies of several composable lambdas; [kind] picks the one that runs.
class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Every constructor fills all three fields, but in different orders. The photo constructor
     * stores photos, launcher and contentList as primary, secondary and tertiary. The two generic
     * constructors store first in primary, second in tertiary and the function or state in
     * secondary. The route constructor stores the back stack in primary, the activity in secondary
     * and the route in tertiary. invoke reads them as handler, fn and binding.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?

    constructor(photos: b1.v_2, launcher: d.i_2, contentList: b1.v_2) {
        // This constructor always yields kind 0. That branch reads primary as the photos to show,
        // secondary as the d.i_2 passed to LaunchAction, and tertiary as the list that picks the
        // button label.
        kind = 0
        primary = photos; secondary = launcher; tertiary = contentList
    }

    /**
     * Fits kinds 2 and 4, whose branches cast secondary to a function. Because second lands in
     * tertiary and callback in secondary, kind 2 ends up calling ChevronRow(first, second,
     * callback) in the order the caller passed them.
     */
    constructor(first: Any?, second: Any?, callback: Function<*>, ignored: Int, kind: Int) {
        this.kind = kind
        primary = first
        tertiary = second
        secondary = callback
    }

    /**
     * Fits kinds 1, 3, 5 and 6, which cast secondary to r0.s0_2. Kinds 1, 5 and 6 read its value
     * as PalPrefs; kind 3 hands it to ActionDispatcher unread.
     */
    constructor(first: Any?, second: Any?, state: r0.s0_2, kind: Int) {
        this.kind = kind
        primary = first
        tertiary = second
        secondary = state
    }

    /**
     * Always kind 7. invoke has no branch for 7, so this value falls to its else branch, the route
     * switch.
     */
    constructor(route: String, activity: MainActivity, backStack: androidx.compose.runtime.snapshots.SnapshotStateList<String>, app: PalsApp) {
        kind = 7
        tertiary = route
        secondary = activity
        primary = backStack
    }

    /**
     * Reads kind and the three fields once, casts p1 to r0.o_2, and runs one branch. Every branch,
     * including those that skip their body, returns Unit. A p1 of any other type throws before a
     * branch is chosen.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val rootNode = kind
        // This sentinel is compared by identity (===) with what composer.J() returns in every
        // callback block below. A match means a fresh callback is built and handed to composer.d0.
        val empty = r0.l_2.a
        val handler = primary
        val binding = tertiary
        val fn = secondary
        val composer = p1 as r0.o_2
        // Kinds 0 to 6 each have a branch. Any other kind value, including the 7 from the route
        // constructor, runs the route switch.
        when (rootNode) {
            0 -> {
                val photos = handler as b1.v_2
                val launcher = fn as d.i_2
                val contentList = binding as b1.v_2
                // Only bits 0 and 1 of p2 are tested. For p2 = 6, 6 and 3 = 2, so if composer.A()
                // is true only composer.O() runs. For p2 = 7 the result is 3, so the body runs
                // whatever A() would return; because of && short-circuiting, A() is not even
                // called then.
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The instruction text is emitted first, then the thumbnail row if there is
                    // one, then the button. Its style is the k field of the o0.g7_2 value obtained
                    // from composer.k(o0.h7_2.a).
                    o0.m6_2.b(
                        "Pick 1 to 3 clear photos of one person or pet: face visible, good light. Full-body photos help with clothes.",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.k(o0.h7_2.a) as o0.g7_2).k, composer, 6, 0, 65534
                    )
                    // Both paths open with composer.T and its own constant, and both reach the
                    // shared composer.p(false) after the if. The non-empty path also calls
                    // composer.T(-1303648592) and then p(false) and p(true) inside.
                    if (!photos.isEmpty()) {
                        composer.T(-606538818)
                        // Row of the picked photos as rounded thumbnails
                        val rowPolicy = x.g1_2.b(x.j_2.g(8f), d1.b_2.n, composer, 6)
                        val keyHash = composer.P
                        val locals = composer.m()
                        val modifier = d1.n_2.a
                        val materialized = d1.a_2.c(modifier, composer)
                        val factory = c2.j_2.b
                        // The steps from here to the second composer.T run in a fixed order. The
                        // composer.O test chooses between composer.l(factory) and composer.g0().
                        // Then rowPolicy, locals and materialized go to r0.d_2.U, each with its
                        // own c2.j_2 field, and the keyHash step sits between locals and
                        // materialized.
                        composer.X()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.g0()
                        }
                        r0.d_2.U(rowPolicy, composer, c2.j_2.f)
                        r0.d_2.U(locals, composer, c2.j_2.e)
                        val setKeyHash = c2.j_2.g
                        if (composer.O || composer.J() != keyHash) {
                            a0.q_2.u(keyHash, composer, keyHash, setKeyHash)
                        }
                        r0.d_2.U(materialized, composer, c2.j_2.d)
                        composer.T(-1303648592)
                        // Each element of photos is cast to k1.h_2, so the list must hold only
                        // that type. With three photos the loop makes three u1.c_2.b calls, each
                        // given the modifier built from 96f and e0.e_2.b(14).
                        val iterator = photos.listIterator()
                        while (iterator.hasNext()) {
                            u1.c_2.b(
                                iterator.next() as k1.h_2, null,
                                m9.x_2.i(androidx.compose.foundation.layout.c_2.k(modifier, 96f), e0.e_2.b(14)),
                                a2.i_2.a, composer, 24624, 232
                            )
                        }
                        composer.p(false)
                        composer.p(true)
                    } else {
                        composer.T(-1633118298)
                    }
                    // The thumbnails come from photos but the label comes from contentList, and
                    // both are b1.v_2 lists. If photos holds two items and contentList is empty,
                    // the row shows two thumbnails and the button still reads Pick photos.
                    composer.p(false)
                    // Only the launcher is checked through composer.h. contentList and photos are
                    // not part of the test that decides whether LaunchAction(launcher, 0) is
                    // rebuilt.
                    val launcherChanged = composer.h(launcher)
                    var onPick = composer.J()
                    if (launcherChanged || onPick === empty) {
                        onPick = LaunchAction(launcher, 0)
                        composer.d0(onPick)
                    }
                    // z0.f_2.b wraps the content on every run. contentList reaches the button only
                    // through PalButtonContent.
                    // The label follows the picked photos: none yet, or some to pick again.
                    val content: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
                        androidx.compose.material3.Text(if (contentList.isEmpty()) "Pick photos" else "Pick other photos")
                    }
                    // The content-slot button is PressableCard (same parameters: onClick, modifier,
                    // enabled, tint, releasedColor, compact, content).
                    compose(composer) { PressableCard(onPick as () -> Unit, tint = PalTint.Plain, content = content) }
                }
            }
            // Kind 1 reads primary as the PalsApp, tertiary as the pal's display name and
            // secondary as the prefs state. Its value is read and cast to PalPrefs afresh at each
            // use.
            1 -> {
                val app = handler as PalsApp
                val palName = binding as String
                val prefsState = fn as r0.s0_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val options = listOf(
                        Pair(true, "Apps I pick"),
                        Pair(false, "All apps")
                    )
                    val pickedOnly = (prefsState.value as PalPrefs).appsPicked
                    val appChanged = composer.h(app)
                    var onPick = composer.J()
                    if (appChanged || onPick === empty) {
                        // AppModeSetter captures app only. The stored instance is reused until
                        // composer.h(app) returns true or the slot holds the sentinel.
                        onPick = AppModeSetter(app, 0)
                        composer.d0(onPick)
                    }
                    ChoiceRow(options, pickedOnly, onPick as (Any?) -> Unit, composer, 6)
                    // The sentence is built from three pieces. For a pal named Pip with appsPicked
                    // false it reads "Pip joins you in every app except the ones switched off
                    // below. Banking and payment apps start off: …". With appsPicked true the
                    // middle piece becomes " only joins you in the apps switched on below."
                    val message = palName +
                        (if ((prefsState.value as PalPrefs).appsPicked) " only joins you in the apps switched on below."
                        else " joins you in every app except the ones switched off below.") +
                        " Banking and payment apps start off: many of them stop taking taps while anything is drawn over them."
                    val typographyKey = o0.h7_2.a
                    val bodyStyle = (composer.k(typographyKey) as o0.g7_2).l
                    val colorsKey = o0.b1_2.a
                    o0.m6_2.b(
                        message, null, (composer.k(colorsKey) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        bodyStyle, composer, 0, 0, 65530
                    )
                    // The extra notice depends only on inApps being AppFilter.HIDE, not on
                    // appsPicked. It uses the w color field, where the main message uses s. Both
                    // paths call composer.T with their own constant before the shared
                    // composer.p(false).
                    if ((prefsState.value as PalPrefs).inApps == AppFilter.HIDE) {
                        composer.T(297355816)
                        val notice = "Inside apps is set to None in Settings, so " + palName +
                            " stays out of every app for now."
                        val noticeStyle = (composer.k(typographyKey) as o0.g7_2).l
                        o0.m6_2.b(
                            notice, null, (composer.k(colorsKey) as o0.z0_2).w, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            noticeStyle, composer, 0, 0, 65530
                        )
                    } else {
                        composer.T(293444453)
                    }
                    composer.p(false)
                }
            }
            // The arguments go as primary, tertiary, then secondary. That is first, second and
            // callback from the five-argument constructor.
            2 -> {
                // Kinds 2 and 4 have no p2 check. They always call straight through and pass
                // r0.d_2.Y(55) here, or r0.d_2.Y(1) in kind 4, in place of p2.
                // The restart lambda of the only (String, String, () -> Unit) composable, ChevronRow.
                compose(composer) { PalsScreens.ChevronRow(handler as String, binding as String, fn as () -> Unit) }
            }
            // Kind 3 reads primary as the PalsApp and the other two fields as r0.s0_2 states. Both
            // states go to ActionDispatcher in the order tertiary then secondary.
            3 -> {
                val app = handler as PalsApp
                val firstState = binding as r0.s0_2
                val secondState = fn as r0.s0_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val appChanged = composer.h(app)
                    var onClick = composer.J()
                    if (appChanged || onClick === empty) {
                        // The dispatcher captures app and both states, but only composer.h(app)
                        // and the sentinel decide whether it is rebuilt. Handing in different
                        // state objects while app passes the check keeps the earlier instance.
                        onClick = ActionDispatcher(app, firstState, secondState, 3)
                        composer.d0(onClick)
                    }
                    // The button shows ButtonLabels.actionButtonLabel and calls the dispatcher on
                    // click. The two trailing integers are passed through unchanged.
                    o0.h2_2.k(onClick as () -> Unit, null, false, null, null, null, ButtonLabels.actionButtonLabel, composer, 805306368, 510)
                }
            }
            // Like kind 2, kind 4 has no p2 skip check. primary must be a CoinShop, tertiary a
            // CoinReward and secondary a one-argument function, or the casts throw.
            4 -> {
                compose(composer) { RewardDialog(
                    handler as CoinShop,
                    binding as CoinReward,
                    fn as (Any?) -> Unit,
                ) }
            }
            // Kind 5 reads primary as the pal's name, tertiary as the click action and secondary
            // as the prefs state.
            5 -> {
                val palName = handler as String
                val onOpen = binding as () -> Unit
                val prefsState = fn as r0.s0_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // When restOn is true and restAfter is 20, with a pal named Pip, the text
                    // reads "After 20 minutes on Instagram or Facebook, Pip rubs their eyes and
                    // reminds you to rest yours." When restOn is false restAfter is not read.
                    o0.m6_2.b(
                        if ((prefsState.value as PalPrefs).restOn)
                            "After " + (prefsState.value as PalPrefs).restAfter + " minutes on Instagram or Facebook, " + palName +
                                " rubs their eyes and reminds you to rest yours."
                        else
                            "Eye-rest reminders are off.",
                        null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    // The eye-rest button calls onOpen directly. onOpen is not stored through
                    // composer.J and composer.d0 like the callbacks in the other kinds.
                    o0.h2_2.k(onOpen, null, false, null, null, null, ButtonLabels.eyeRestButtonLabel, composer, 805306368, 510)
                }
            }
            // Kind 6 builds three controls from one prefs state: a sound switch, a news switch and
            // a four-step vibration choice.
            6 -> {
                val app = handler as PalsApp
                val context = binding as Context
                val prefsState = fn as r0.s0_2
                if (((p2 as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val soundOn = (prefsState.value as PalPrefs).sound
                    // Despite the variable name, the check is on app, the only value
                    // AppSetter(app, 13) captures.
                    val soundChanged = composer.h(app)
                    var onSound = composer.J()
                    if (soundChanged || onSound === empty) {
                        onSound = AppSetter(app, 13)
                        composer.d0(onSound)
                    }
                    SwitchRow("Sound", "A simple chime when a reminder arrives", soundOn, onSound as (Any?) -> Unit, composer, 54)
                    val newsOn = (prefsState.value as PalPrefs).news
                    // Kotlin's Boolean or is not short-circuiting, so composer.h(app) and
                    // composer.h(context) both run every time. Replacing it with || would skip the
                    // second call whenever the first returns true.
                    val newsChanged = composer.h(app) or composer.h(context)
                    var onNews = composer.J()
                    if (newsChanged || onNews === empty) {
                        onNews = SettingsChangeHandler(0, context, app)
                        composer.d0(onNews)
                    }
                    SwitchRow(
                        "News & offers", "Now and then: new pals, animations and offers from Screen Pals",
                        newsOn, onNews as (Any?) -> Unit, composer, 54
                    )
                    SectionLabel("Vibration strength", composer, 6)
                    // The Int in each pair is compared with PalPrefs.vibration to mark the chosen
                    // step. A stored 2 marks Medium. A value outside 0 to 3 matches no pair.
                    val strengths = listOf(Pair(0, "Off"), Pair(1, "Light"), Pair(2, "Medium"), Pair(3, "Strong"))
                    val strength = (prefsState.value as PalPrefs).vibration
                    val strengthChanged = composer.h(app) or composer.h(context)
                    var onStrength = composer.J()
                    if (strengthChanged || onStrength === empty) {
                        // The news and vibration handlers are both SettingsChangeHandler and
                        // capture the same context and app. Only the leading 0 or 1 tells them
                        // apart.
                        onStrength = SettingsChangeHandler(1, context, app)
                        composer.d0(onStrength)
                    }
                    ChoiceRow(strengths, strength, onStrength as (Any?) -> Unit, composer, 6)
                    val bodyStyle = (composer.k(o0.h7_2.a) as o0.g7_2).l
                    // This text is emitted last in kind 6, after the vibration choice, with the s
                    // color field and the l style field.
                    o0.m6_2.b(
                        "Tap a strength to feel it. Reminders buzz once; when a timer is up it keeps buzzing like this until you stop it.",
                        null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        bodyStyle, composer, 6, 0, 65530
                    )
                }
            }
            else -> {
                // Shows the screen for the current route
                val route = binding as String
                val activity = fn as MainActivity
                // counter.intValue is read only inside the branches that pass a count: wellbeing, me,
                // screentime, settings:, import: and the final fallback.
                val counter = activity.resumeCount
                val backStack = handler as androidx.compose.runtime.snapshots.SnapshotStateList<String>
                // Each route branch builds its callbacks with a trailing integer used nowhere else
                // in this switch. ActivityCallbackFunction uses 0 to 13 and BackCallback uses 0 to
                // 17, one value per branch. Since that integer is the only thing that tells
                // otherwise identical constructions apart, a new route should follow the same
                // pattern.
                val changedFlags = p2 as Int
                // The same two-bit skip test as the other kinds, applied before any route is
                // compared.
                if ((changedFlags and 3) == 2 && composer.A()) {
                    composer.O()
                } else if (route == "mypals") {
                    composer.T(45186578)
                    // The navigation callback is rebuilt when composer.h(activity) or
                    // composer.f(backStack) returns true. Both calls always run because or does
                    // not short-circuit.
                    val changed = composer.h(activity) or composer.f(backStack)
                    var onNavigate = composer.J()
                    if (changed || onNavigate === empty) {
                        onNavigate = ActivityCallbackFunction(activity, backStack, 0)
                        composer.d0(onNavigate)
                    }
                    compose(composer) { PalsScreens.MyPalsScreen(onNavigate as (Any?) -> Unit) }
                    composer.p(false)
                } else if (route == "store") {
                    composer.T(45188881)
                    val changed = composer.h(activity) or composer.f(backStack)
                    var onNavigate = composer.J()
                    if (changed || onNavigate === empty) {
                        onNavigate = ActivityCallbackFunction(activity, backStack, 4)
                        composer.d0(onNavigate)
                    }
                    // StoreScreen is called with the composer as an argument rather than through
                    // compose, as are CanVisitScreen and SettingsScreen below.
                    PalsScreens.StoreScreen(onNavigate as (Any?) -> Unit, composer, 0)
                    composer.p(false)
                } else if (route == "wellbeing") {
                    composer.T(45192127)
                    val count = counter.intValue
                    val changed = composer.h(activity) or composer.f(backStack)
                    var onNavigate = composer.J()
                    if (changed || onNavigate === empty) {
                        onNavigate = ActivityCallbackFunction(activity, backStack, 6)
                        composer.d0(onNavigate)
                    }
                    // activity.weekSelected.value is read and cast to Boolean inside the lambda
                    // given to compose, not here with count. A non-Boolean value throws there.
                    compose(composer) { WellbeingUi.WellbeingScreen(count, onNavigate as (Any?) -> Unit, activity.weekSelected.value as Boolean) }
                    composer.p(false)
                } else if (route == "me") {
                    composer.T(45196544)
                    val count = counter.intValue
                    val changed = composer.h(activity) or composer.f(backStack)
                    var onNavigate = composer.J()
                    if (changed || onNavigate === empty) {
                        onNavigate = ActivityCallbackFunction(activity, backStack, 9)
                        composer.d0(onNavigate)
                    }
                    compose(composer) { PalsScreens.MeScreen(count, onNavigate as (Any?) -> Unit) }
                    composer.p(false)
                } else if (route == "ai") {
                    composer.T(45199199)
                    val stackChanged = composer.f(backStack)
                    var onBack = composer.J()
                    if (stackChanged || onBack === empty) {
                        onBack = BackCallback(backStack, 15)
                        composer.d0(onBack)
                    }
                    val changed = composer.h(activity) or composer.f(backStack)
                    var onNavigate = composer.J()
                    if (changed || onNavigate === empty) {
                        onNavigate = ActivityCallbackFunction(activity, backStack, 11)
                        composer.d0(onNavigate)
                    }
                    compose(composer) { PalsScreens.AiScreen(onBack as () -> Unit, onNavigate as (String) -> Unit, null, null) }
                    composer.p(false)
                } else if (ha.m_2.i0(route, "ai:")) {
                    composer.T(1401413995)
                    val parts = ha.f_2.B0(ha.f_2.x0(route, "ai:"), arrayOf(":"), 2)
                    val stackChanged = composer.f(backStack)
                    var onBack = composer.J()
                    if (stackChanged || onBack === empty) {
                        onBack = BackCallback(backStack, 16)
                        composer.d0(onBack)
                    }
                    val changed = composer.h(activity) or composer.f(backStack)
                    var onNavigate = composer.J()
                    if (changed || onNavigate === empty) {
                        onNavigate = ActivityCallbackFunction(activity, backStack, 12)
                        composer.d0(onNavigate)
                    }
                    // parts[0] is passed as the third AiScreen argument. The fourth is
                    // m9.l_2.q0(1, parts), cast to String? so it may be null.
                    compose(composer) { PalsScreens.AiScreen(
                        onBack as () -> Unit,
                        onNavigate as (String) -> Unit,
                        parts[0] as String,
                        m9.l_2.q0(1, parts) as String?,
                    ) }
                    composer.p(false)
                } else if (route == "credits") {
                    composer.T(45214212)
                    val stackChanged = composer.f(backStack)
                    var onBack = composer.J()
                    if (stackChanged || onBack === empty) {
                        onBack = BackCallback(backStack, 17)
                        composer.d0(onBack)
                    }
                    val changed = composer.h(activity) or composer.f(backStack)
                    var onNavigate = composer.J()
                    if (changed || onNavigate === empty) {
                        onNavigate = ActivityCallbackFunction(activity, backStack, 13)
                        composer.d0(onNavigate)
                    }
                    compose(composer) { PalsScreens.CreditsScreen(onBack as () -> Unit, onNavigate as (Any?) -> Unit) }
                    composer.p(false)
                } else {
                    route.equals("admin")
                    route.equals("partners")
                    // From here the branches for today, week and rewards follow the same
                    // two-callback shape. BackCallback takes 0, 1 and 2, and
                    // ActivityCallbackFunction takes 1, 2 and 3.
                    if (route == "today") {
                        composer.T(45227906)
                        val stackChanged = composer.f(backStack)
                        var onBack = composer.J()
                        if (stackChanged || onBack === empty) {
                            onBack = BackCallback(backStack, 0)
                            composer.d0(onBack)
                        }
                        val changed = composer.h(activity) or composer.f(backStack)
                        var onNavigate = composer.J()
                        if (changed || onNavigate === empty) {
                            onNavigate = ActivityCallbackFunction(activity, backStack, 1)
                            composer.d0(onNavigate)
                        }
                        compose(composer) { PalsScreens.TodayScreen(onBack as () -> Unit, onNavigate as (Any?) -> Unit) }
                        composer.p(false)
                    } else if (route == "week") {
                        composer.T(45231489)
                        val stackChanged = composer.f(backStack)
                        var onBack = composer.J()
                        if (stackChanged || onBack === empty) {
                            onBack = BackCallback(backStack, 1)
                            composer.d0(onBack)
                        }
                        val changed = composer.h(activity) or composer.f(backStack)
                        var onNavigate = composer.J()
                        if (changed || onNavigate === empty) {
                            onNavigate = ActivityCallbackFunction(activity, backStack, 2)
                            composer.d0(onNavigate)
                        }
                        compose(composer) { PalsScreens.WeekScreen(onBack as () -> Unit, onNavigate as (Any?) -> Unit) }
                        composer.p(false)
                    } else if (route == "rewards") {
                        composer.T(45235140)
                        val stackChanged = composer.f(backStack)
                        var onBack = composer.J()
                        if (stackChanged || onBack === empty) {
                            onBack = BackCallback(backStack, 2)
                            composer.d0(onBack)
                        }
                        val changed = composer.h(activity) or composer.f(backStack)
                        var onNavigate = composer.J()
                        if (changed || onNavigate === empty) {
                            onNavigate = ActivityCallbackFunction(activity, backStack, 3)
                            composer.d0(onNavigate)
                        }
                        // PalCoinsScreen receives its navigation callback cast to a String-taking
                        // function, where today and week cast theirs to (Any?) -> Unit.
                        compose(composer) { PalCoinsScreen(onBack as () -> Unit, onNavigate as (String) -> Unit) }
                        composer.p(false)
                    } else {
                        route.equals("giftdemo")
                        // The game, messages, privacy, aiprocess and terms branches build only a
                        // back callback, keyed on composer.f(backStack) alone.
                        if (route == "game") {
                            composer.T(45241910)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 3)
                                composer.d0(onBack)
                            }
                            compose(composer) { PalsScreens.TicTacToePal(onBack as () -> Unit) }
                            composer.p(false)
                        } else if (route == "screentime") {
                            composer.T(45244556)
                            val count = counter.intValue
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 4)
                                composer.d0(onBack)
                            }
                            val changed = composer.h(activity) or composer.f(backStack)
                            var onOpen = composer.J()
                            if (changed || onOpen === empty) {
                                onOpen = ActivityMessageHandler(activity, backStack, 0)
                                composer.d0(onOpen)
                            }
                            compose(composer) { AppUsageUtils.ScreenTimeScreen(count, onBack as () -> Unit, onOpen as () -> Unit) }
                            composer.p(false)
                        } else if (route == "messages") {
                            composer.T(45249562)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 5)
                                composer.d0(onBack)
                            }
                            compose(composer) { MessageScreens.messagesScreen(onBack as () -> Unit) }
                            composer.p(false)
                        } else if (route == "quicksetup") {
                            composer.T(45252294)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 6)
                                composer.d0(onBack)
                            }
                            // OnboardingScreen is given the back callback and the constant 2.
                            compose(composer) { OnboardingScreen(onBack as () -> Unit, 2) }
                            composer.p(false)
                        } else if (route == "apps") {
                            composer.T(45255990)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 7)
                                composer.d0(onBack)
                            }
                            // Here the back callback is cast to z9.a_2 rather than () -> Unit.
                            PalsScreens.CanVisitScreen(onBack as z9.a_2, composer, 0)
                            composer.p(false)
                        } else if (route.startsWith("settings:")) {
                            composer.T(45258907)
                            val count = counter.intValue
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 8)
                                composer.d0(onBack)
                            }
                            val changed = composer.h(activity) or composer.f(backStack)
                            var onNavigate = composer.J()
                            if (changed || onNavigate === empty) {
                                onNavigate = ActivityCallbackFunction(activity, backStack, 5)
                                composer.d0(onNavigate)
                            }
                            SettingsScreen(
                                count, 0, ha.f_2.x0(route, "settings:"), composer,
                                onBack as () -> Unit, onNavigate as (Any?) -> Unit
                            )
                            composer.p(false)
                        } else if (route == "privacy") {
                            composer.T(45263545)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 9)
                                composer.d0(onBack)
                            }
                            compose(composer) { PalsScreens.PrivacyScreen(onBack as () -> Unit) }
                            composer.p(false)
                        } else if (route == "aiprocess") {
                            composer.T(45266203)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 10)
                                composer.d0(onBack)
                            }
                            compose(composer) { PalsScreens.AiProcessScreen(onBack as () -> Unit) }
                            composer.p(false)
                        } else if (route == "terms") {
                            composer.T(45268791)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 11)
                                composer.d0(onBack)
                            }
                            compose(composer) { PalsScreens.TermsScreen(onBack as () -> Unit) }
                            composer.p(false)
                        } else if (route == "help") {
                            composer.T(45272033)
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 12)
                                composer.d0(onBack)
                            }
                            val changed = composer.h(activity) or composer.f(backStack)
                            var onNavigate = composer.J()
                            if (changed || onNavigate === empty) {
                                onNavigate = ActivityCallbackFunction(activity, backStack, 7)
                                composer.d0(onNavigate)
                            }
                            compose(composer) { PalsScreens.HelpScreen(onBack as () -> Unit, onNavigate as (Any?) -> Unit) }
                            composer.p(false)
                        } else if (route.startsWith("pal:")) {
                            composer.T(45275587)
                            val palId = ha.f_2.x0(route, "pal:")
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 13)
                                composer.d0(onBack)
                            }
                            val firstChanged = composer.h(activity) or composer.f(backStack) or composer.f(route)
                            var firstCallback = composer.J()
                            if (firstChanged || firstCallback === empty) {
                                firstCallback = ActivityMessageHandler(route, activity, backStack, 0)
                                composer.d0(firstCallback)
                            }
                            // The DefaultValueSupplier(16) has no input check. It is built only
                            // when the slot holds the sentinel, so an existing instance is kept
                            // whatever the route.
                            var supplier = composer.J()
                            if (supplier === empty) {
                                supplier = DefaultValueSupplier(16)
                                composer.d0(supplier)
                            }
                            val openChanged = composer.h(activity) or composer.f(backStack)
                            var onOpen = composer.J()
                            if (openChanged || onOpen === empty) {
                                onOpen = ActivityMessageHandler(activity, backStack, 1)
                                composer.d0(onOpen)
                            }
                            val actionChanged = composer.h(activity) or composer.f(backStack) or composer.f(route)
                            var onAction = composer.J()
                            if (actionChanged || onAction === empty) {
                                onAction = ActionDispatcher(route, activity, backStack, 10)
                                composer.d0(onAction)
                            }
                            val secondChanged = composer.h(activity) or composer.f(backStack) or composer.f(route)
                            var secondCallback = composer.J()
                            if (secondChanged || secondCallback === empty) {
                                secondCallback = ActivityMessageHandler(route, activity, backStack, 1)
                                composer.d0(secondCallback)
                            }
                            compose(composer) { PalsScreens.PalScreen(
                                palId,
                                onBack as () -> Unit,
                                // The message handlers are both one- and no-argument functions, which a
                                // Kotlin cast would refuse.
                                slot(firstCallback),
                                supplier as () -> Unit,
                                slot(onOpen),
                                onAction as () -> Unit,
                                slot(secondCallback),
                            ) }
                            composer.p(false)
                        } else if (route == "home") {
                            composer.T(45295404)
                            val count = counter.intValue
                            val changed = composer.h(activity) or composer.f(backStack)
                            var onNavigate = composer.J()
                            if (changed || onNavigate === empty) {
                                onNavigate = ActivityCallbackFunction(activity, backStack, 8)
                                composer.d0(onNavigate)
                            }
                            compose(composer) { ImportListScreen(count, onNavigate as (Any?) -> Unit) }
                            composer.p(false)
                        } else if (route.startsWith("import:")) {
                            composer.T(1404271265)
                            // The ai: branch reaches the optional second part through m9.l_2.q0,
                            // but this branch indexes parts[1] directly and casts it to String.
                            val parts = ha.f_2.B0(ha.f_2.x0(route, "import:"), arrayOf(":"), 2)
                            val first = parts[0] as String
                            val second = parts[1] as String
                            val stackChanged = composer.f(backStack)
                            var onBack = composer.J()
                            if (stackChanged || onBack === empty) {
                                onBack = BackCallback(backStack, 14)
                                composer.d0(onBack)
                            }
                            var supplier = composer.J()
                            if (supplier === empty) {
                                supplier = DefaultValueSupplier(16)
                                composer.d0(supplier)
                            }
                            // The import screen is PalFrameScreen (palId, act, onDone, onGuide): cut the act's frames
                            // from a picture grid.
                            compose(composer) { PalsScreens.PalFrameScreen(first, second, onBack as () -> Unit, supplier as () -> Unit) }
                            composer.p(false)
                        } else {
                            composer.T(45307564)
                            val count = counter.intValue
                            val changed = composer.h(activity) or composer.f(backStack)
                            var onNavigate = composer.J()
                            if (changed || onNavigate === empty) {
                                onNavigate = ActivityCallbackFunction(activity, backStack, 10)
                                composer.d0(onNavigate)
                            }
                            compose(composer) { ImportListScreen(count, onNavigate as (Any?) -> Unit) }
                            composer.p(false)
                        }
                    }
                }
            }
        }
        // Every kind returns Unit, so callers cannot tell branches apart by the result.
        return Unit
    }

    /**
     * Set in every constructor and never changed. It is declared after invoke but read first in
     * it, and it decides which casts the three fields must survive.
     */
    @JvmField val kind: Int
}
