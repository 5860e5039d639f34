/*
 * Draws the blocks of the pals screens from one class, where an integer kind picks the block. Kind
 * 0 lists apps with a switch each, 1 shows an offer row, 2 manages the user's own messages, 3
 * holds the pal's name, size and messages entry, 4 sets water reminders, 5 shows a plan section,
 * and any other value shows a plan card. Each constructor fixes or takes the kind and stores its
 * arguments in the untyped slots first to fifth in its own order. invoke casts those slots back by
 * kind, so a slot holding the wrong type throws ClassCastException. Click and change handlers are
 * small action objects, such as ToggleAppAction, that are kept across passes and rebuilt only when
 * one of their inputs reports a change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import app.common.PalAnimationView
import com.teldalix.screenpals.PalsApp
import app.fields.StateSetterLambda
import app.pal.Account
import app.pal.Pal
import app.pal.Keyed
import app.pal.PalPrefs
import app.pal.ShopPlan
import util.TimeText

/**
 * Composable content for the pals screens; [kind] selects which block is drawn
 * and how the captured values are read.
 */
class PalsScreensContent private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?
) : z9.e_2 {

    /**
     * Used for kind 5 and for kinds handled by the last branch. The five values go into first to
     * fifth in argument order, so extra is read as the sheet modifier by kind 5 and as the cancel
     * callback otherwise. changed is accepted but never stored.
     */
    constructor(
        plan: ShopPlan,
        account: Account,
        onBuy: z9.c_2,
        extra: Any?,
        onDismiss: z9.a_2,
        changed: Int,
        kind: Int
    ) : this(kind, plan, account, onBuy, extra, onDismiss)

    /**
     * Serves kinds 3 and 4. The two state arguments land in swapped slots: prefs goes last and
     * other goes third. Kind 3 reads the third slot as the overlay-permission flag and kind 4 reads it as an
     * r0.w0_2. The extra value is the navigate callback for kind 3 and the picker flag for kind 4.
     */
    constructor(
        pal: Pal?,
        app: PalsApp,
        prefs: r0.s0_2,
        other: r0.s0_2,
        extra: Any?,
        kind: Int
    ) : this(kind, pal, app, other, extra, prefs)

    /**
     * Fixes kind 2 and stores previewReady first, app second, context third, palName fourth and
     * prefs fifth, which is the order the kind 2 branch casts them back in.
     */
    constructor(
        palName: String,
        app: PalsApp,
        prefs: r0.s0_2,
        context: Context,
        previewReady: r0.a2_2
    ) : this(2, previewReady, app, context, palName, prefs)

    /**
     * Fixes kind 0 and keeps the arguments in order: apps, app, context, palName, prefs. Every
     * item of apps must be an AppInfo, since each one is cast when its row is drawn.
     */
    constructor(
        apps: List<*>,
        app: PalsApp,
        context: Context,
        palName: String,
        prefs: r0.s0_2
    ) : this(0, apps, app, context, palName, prefs)

    /**
     * Fixes kind 1. Here the slots do not follow argument order: title goes into fourth and
     * subtitle into second. changed is not stored.
     */
    constructor(
        icon: p1.b_2,
        title: String,
        subtitle: String,
        tint: PalTint,
        onClick: z9.a_2,
        changed: Int
    ) : this(1, icon, subtitle, tint, title, onClick)

    /**
     * Dispatches on kind, and every path returns l9.n_2.a. Kinds 0, 2, 3 and 4 first test the low
     * two bits of changedArg. When those bits equal 2 and composer.A() returns true, only
     * composer.O() runs and none of that block's content is built on this call.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val apps: Iterable<*> = first as List<*>
                val app = second as PalsApp
                val context = third as Context
                val palName = fourth as String
                val prefs: r0.a2_2 = fifth as r0.s0_2
                val composer = composerArg as r0.o_2
                if (((changedArg as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Rows follow list order, and an empty list draws nothing. Each row after the
                    // first gets the extra o0.h2_2.g call before it. The two branches pass
                    // different keys to composer.T, and each is followed by the composer.p(false)
                    // below.
                    apps.forEachIndexed { index, item ->
                        val appInfo = item as AppInfo
                        // Divider between rows
                        if (index > 0) {
                            composer.T(-361777561)
                            o0.h2_2.g(0.0f, 0, 7, 0L, null, composer)
                        } else {
                            composer.T(1664635534)
                        }
                        composer.p(false)
                        // The picked flag is read fresh from prefs on every pass rather than
                        // cached, so a prefs change shows up without rebuilding the toggle.
                        // isAppPicked is PalPrefs.isAppAllowed; AppInfo's key is its package.
                        val picked = (prefs.value as PalPrefs).isAppAllowed(appInfo.pkg)
                        // The four checks are joined with the non-short-circuit or, so every one
                        // of them runs on each pass. A new ToggleAppAction is built only when one
                        // reports true or when composer.J() returns the r0.l_2.a marker. Otherwise
                        // the object J() returned is reused.
                        val changed = composer.h(app) or composer.f(appInfo) or composer.h(context) or composer.f(palName)
                        var onToggle = composer.J()
                        if (changed || onToggle === r0.l_2.a) {
                            onToggle = ToggleAppAction(app, appInfo, context, palName)
                            composer.d0(onToggle)
                        }
                        // AppRow receives the toggle as z9.c_2. If the stored slot holds any other
                        // type, this cast throws.
                        // AppRow is SettingItem (the app's icon, name and switch).
                        PalsScreens.SettingItem(appInfo, picked, onToggle as z9.c_2, composer, 0)
                    }
                }
                return l9.n_2.a
            }
            // Kind 1 does not test changedArg and hands the slots straight to OfferRow. As the
            // kind 1 constructor stored them, the title comes from fourth and the subtitle from
            // second.
            1 -> {
                val icon = first as p1.b_2
                val title = fourth as String
                val subtitle = second as String
                val tint = third as PalTint
                val onClick = fifth as z9.a_2
                val composer = composerArg as r0.o_2
                // IconTile is OfferRow (icon, title, subtitle, tint, onClick).
                compose(composer) { OfferRow(icon, title, subtitle, tint, onClick as () -> Unit) }
            }
            2 -> {
                val palName = fourth as String
                val app = second as PalsApp
                val prefs: r0.a2_2 = fifth as r0.s0_2
                val context = third as Context
                val previewReady = first as r0.a2_2
                val composer = composerArg as r0.o_2
                if (((changedArg as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // palName appears in this subtitle and in the footer. For example, a pal named
                    // Bo gives "Off keeps them saved, but Bo won't say them."
                    val subtitle = "Off keeps them saved, but $palName won't say them."
                    val enabled = (prefs.value as PalPrefs).myLinesOn
                    // The switch handler is AppSettingAction with code 1 and depends only on app.
                    // It is rebuilt only when app reports a change or J() returns r0.l_2.a.
                    val appChanged = composer.h(app)
                    var onToggle = composer.J()
                    val empty = r0.l_2.a
                    if (appChanged || onToggle === empty) {
                        onToggle = AppSettingAction(app, 1)
                        composer.d0(onToggle)
                    }
                    SwitchRow("Say my messages", subtitle, enabled, onToggle as (Boolean) -> Unit, composer, 6)
                    // The empty-state line is drawn only when myLines has no entries. With one or
                    // more messages, the other composer.T key is taken and nothing is drawn at
                    // that spot.
                    if ((prefs.value as PalPrefs).myLines.isEmpty()) {
                        composer.T(1800893782)
                        val emptyStyle = (composer.k(o0.h7_2.a) as o0.g7_2).k
                        o0.m6_2.b(
                            "No messages yet. Add one above, or tap an idea.", null,
                            (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            emptyStyle, composer, 6, 0, 65530
                        )
                    } else {
                        composer.T(1796169506)
                    }
                    composer.p(false)
                    // The message loop sits between composer.T(335195147) and the
                    // composer.p(false) after it. Inside the loop, each message opens one row, and
                    // that row is matched by the composer.p(true) at the end of the loop body.
                    composer.T(335195147)
                    (prefs.value as PalPrefs).myLines.forEachIndexed { index, message ->
                        if (index > 0) {
                            composer.T(-1030554643)
                            o0.h2_2.g(0.0f, 0, 7, 0L, null, composer)
                        } else {
                            composer.T(-1887404280)
                        }
                        composer.p(false)
                        // Row node for one message
                        val centerVertically = d1.b_2.o
                        val rowPolicy = x.g1_2.b(x.j_2.a, centerVertically, composer, 48)
                        // Every Row, Box and Column in this file uses this sequence. It reads
                        // composer.P, then composer.m(), then d1.a_2.c on the modifier, then calls
                        // composer.X(). Next comes composer.l(factory) when composer.O is true and
                        // composer.g0() otherwise, then the r0.d_2.U calls with c2.j_2.f, e and d.
                        // a0.q_2.u runs between them only when composer.O is true or J() differs
                        // from the saved key. The children follow, then one composer.p(true).
                        val keyHash = composer.P
                        val locals = composer.m()
                        val rowModifier = d1.a_2.c(d1.n_2.a, composer)
                        val factory = c2.j_2.b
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
                        r0.d_2.U(rowModifier, composer, c2.j_2.d)
                        // Each message is wrapped in curly quotes, so hi becomes “hi”. The text
                        // gets weight 1 with fill on, so it takes the free width and leaves the
                        // buttons at the row's end.
                        val quoted = "\u201c" + message + "\u201d"
                        val bodyStyle = (composer.k(o0.h7_2.a) as o0.g7_2).j
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        o0.m6_2.b(
                            quoted, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, bodyStyle, composer, 0, 0, 65532
                        )
                        // The extra button appears only while previewReady holds true. Its
                        // CopyAction gets code 2, the context and this message, and is rebuilt
                        // when either of those reports a change.
                        if (previewReady.value as Boolean) {
                            composer.T(-1284112860)
                            val previewChanged = composer.h(context) or composer.f(message)
                            var onPreview = composer.J()
                            if (previewChanged || onPreview === empty) {
                                onPreview = CopyAction(2, context, message)
                                composer.d0(onPreview)
                            }
                            o0.h2_2.k(
                                onPreview as z9.a_2, null, false, null, null, null,
                                PalsScreensSingletons.previewIcon, composer, 805306368, 510
                            )
                        } else {
                            composer.T(-1158005396)
                        }
                        composer.p(false)
                        // The remove handler is SendPalEventAction with code 0 and the message
                        // text. The index is not passed, so the text alone identifies the row. It
                        // is rebuilt when app or the message reports a change.
                        val removeChanged = composer.h(app) or composer.f(message)
                        var onRemove = composer.J()
                        if (removeChanged || onRemove === empty) {
                            onRemove = SendPalEventAction(app, message, 0)
                            composer.d0(onRemove)
                        }
                        compose(composer) { IconButton(onRemove as () -> Unit, content = PalsScreensSingletons.removeIcon as @Composable () -> Unit) }
                        composer.p(true)
                    }
                    composer.p(false)
                    // For a pal named Bo, the footer reads: "Your messages stay on this phone. To
                    // stop Bo's own lines too, turn off Speech bubbles in Settings."
                    val footer = "Your messages stay on this phone. To stop " + palName +
                        "'s own lines too, turn off Speech bubbles in Settings."
                    val footerStyle = (composer.k(o0.h7_2.a) as o0.g7_2).l
                    o0.m6_2.b(
                        footer, null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, footerStyle, composer, 0, 0, 65530
                    )
                }
                return l9.n_2.a
            }
            3 -> {
                val pal = first as Pal?
                val app = second as PalsApp
                val prefs = fifth as r0.s0_2
                val reloadCount: r0.a2_2 = third as r0.s0_2
                // onNavigate is never called here directly. It is only wrapped in NavigationAction
                // with code 27 for the messages card further down.
                val onNavigate = fourth as z9.c_2
                val composer = composerArg as r0.o_2
                if (((changedArg as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    var sprite: Keyed? = null
                    val palId = pal?.id
                    val palName = pal?.name
                    // The stored name value is built again whenever the pal's id or name reports a
                    // change. So switching pals, or a new name on the same pal, replaces whatever
                    // was typed, while between such changes the typed text stays. With no pal,
                    // both keys are null and the field starts from an empty string.
                    val keysChanged = composer.f(palId) or composer.f(palName)
                    var nameState = composer.J()
                    val empty = r0.l_2.a
                    if (keysChanged || nameState === empty) {
                        val name: String?
                        if (pal != null) {
                            name = pal.name
                        } else {
                            name = null
                        }
                        nameState = r0.d_2.K(name ?: "", r0.n0_2.j)
                        composer.d0(nameState)
                    }
                    val nameField = nameState as r0.s0_2
                    // Name field with save button
                    val centerVertically = d1.b_2.o
                    val start = x.j_2.a
                    // This follows the same node sequence as the message rows of kind 2. Here the
                    // factory and the four c2.j_2 setters are kept in local names and reused for
                    // the preview box, the labels row, the messages row and its column below.
                    val rowPolicy = x.g1_2.b(start, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val modifier = d1.n_2.a
                    val rowModifier = d1.a_2.c(modifier, composer)
                    val factory = c2.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = c2.j_2.f
                    r0.d_2.U(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = c2.j_2.e
                    r0.d_2.U(locals, composer, setLocals)
                    val setKeyHash = c2.j_2.g
                    if (composer.O || composer.J() != keyHash) {
                        a0.q_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = c2.j_2.d
                    r0.d_2.U(rowModifier, composer, setModifier)
                    val nameValue = nameField.value as String
                    val rowScope = x.j1_2.a
                    // The text field gets weight 1 in the row, so the rename button keeps only the
                    // width it needs at the end.
                    val fieldModifier = with(rowScope) { modifier.weight(1.0f) }
                    val fieldChanged = composer.f(nameField)
                    var onNameChange = composer.J()
                    if (fieldChanged || onNameChange === empty) {
                        // Typed text goes to StateSetterLambda with code 17 over nameField. This
                        // handler is rebuilt only when nameField itself differs from the last
                        // pass.
                        onNameChange = StateSetterLambda(nameField, 17)
                        composer.d0(onNameChange)
                    }
                    o0.k3_2.a(
                        nameValue, onNameChange as z9.c_2, fieldModifier, false, null,
                        PalsScreensSingletons.nameFieldLabel, null, null, null, null, null, null,
                        true, 0, 0, null, null, composer, 1572864, 12582912, 8257464
                    )
                    // ActionDispatcher with code 7 receives pal, app and the nameField holder
                    // rather than the current text. One stored handler therefore serves any typed
                    // name until pal, app or nameField change.
                    val renameChanged = composer.f(pal) or composer.h(app) or composer.f(nameField)
                    var onRename = composer.J()
                    if (renameChanged || onRename === empty) {
                        onRename = ActionDispatcher(7, pal, app, nameField, false)
                        composer.d0(onRename)
                    }
                    val renameClick = onRename as z9.a_2
                    // Rename is enabled only when ha.f_2.u0 returns false for the typed text and
                    // that text differs from the pal's current name. For a pal named Bo, typing Bo
                    // leaves it disabled, while typing Bea enables it as long as u0 is false. With
                    // no pal, pal?.name is null, so only the u0 test decides.
                    val canRename: Boolean
                    if (!ha.f_2.u0(nameField.value as String) && (nameField.value as String) != pal?.name) {
                        canRename = true
                    } else {
                        canRename = false
                    }
                    o0.h2_2.k(
                        renameClick, null, canRename, null, null, null,
                        PalsScreensSingletons.renameButtonLabel, composer, 805306368, 506
                    )
                    composer.p(true)
                    SectionLabel("Size", composer, 6)
                    // sizeState starts from prefs' sizeDp converted to Float and is built again
                    // only when sizeDp differs from the last pass. Between such changes it is
                    // kept, so the value read by the preview and the slider can differ from the
                    // saved sizeDp.
                    val sizeChanged = composer.d((prefs.value as PalPrefs).sizeDp)
                    var sizeState = composer.J()
                    if (sizeChanged || sizeState === empty) {
                        sizeState = r0.d_2.H((prefs.value as PalPrefs).sizeDp.toFloat())
                        composer.d0(sizeState)
                    }
                    val size = sizeState as r0.v0_2
                    // Preview box showing the pal at the chosen size
                    val previewArea = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 230.0f
                    )
                    val colors = o0.b1_2.a
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        previewArea, (composer.k(colors) as o0.z0_2).r, e0.e_2.b(18)
                    )
                    val boxPolicy = x.o_2.e(d1.b_2.l, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = d1.a_2.c(boxModifier, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(boxPolicy, composer, setMeasurePolicy)
                    r0.d_2.U(boxLocals, composer, setLocals)
                    if (composer.O || composer.J() != boxKeyHash) {
                        a0.q_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    r0.d_2.U(boxMaterialized, composer, setModifier)
                    // The settings screen passes its overlay-permission state (a Boolean) here. A
                    // change of it forces the sprite lookup below to run again for the same pal.
                    val reload = reloadCount.value as Boolean
                    val palChanged = composer.f(pal)
                    val spriteChanged = composer.g(reload) or palChanged
                    var spriteValue = composer.J()
                    // The sprite is looked up again when that flag or the pal changes. With
                    // no pal, null is stored and PalSprite.Draw receives null.
                    if (spriteChanged || spriteValue === empty) {
                        // Lookup order: the idle act first, then the first name availableActs
                        // returns, then null. For example, a pal with no idle act whose acts list
                        // walk first gets findActSource(pal, "walk"). Whether null or not, the
                        // result is passed to composer.d0 and copied to spriteValue, so a pass
                        // with unchanged keys skips the lookup.
                        if (pal != null) {
                            // Prefer the idle animation, else the first one the pal has
                            val idle = app.palGroups.findActSource(pal, "idle")
                            if (idle == null) {
                                val firstName = app.palGroups.availableActs(pal).firstOrNull()
                                if (firstName != null) {
                                    sprite = app.palGroups.findActSource(pal, firstName)
                                }
                            } else {
                                sprite = idle
                            }
                        }
                        composer.d0(sprite)
                        spriteValue = sprite
                    }
                    // The pal is drawn at size.g() converted to Float, so the preview follows
                    // sizeState rather than the sizeDp stored in prefs.
                    compose(composer) {
                        PalAnimationView(
                            spriteValue as Keyed?,
                            androidx.compose.foundation.layout.c_2.k(modifier, size.g().toFloat())
                        )
                    }
                    composer.p(true)
                    val sizeValue = size.g()
                    // The slider bounds, 72 to 220, are fixed here and not read from prefs. Its
                    // position is the same size.g() reading the preview uses.
                    val sizeRange = 72.0f..220.0f
                    val sizeStateChanged = composer.f(size)
                    var onSizeChange = composer.J()
                    // Moves go to GoalSliderActions with code 4, and release goes to
                    // DispatchEventAction with code 2 over app. Both receive the size holder
                    // itself, not a number. Each is rebuilt only when its own inputs report a
                    // change.
                    if (sizeStateChanged || onSizeChange === empty) {
                        onSizeChange = GoalSliderActions(size, 4)
                        composer.d0(onSizeChange)
                    }
                    val sizeChangeAction = onSizeChange as z9.c_2
                    val commitChanged = composer.h(app) or composer.f(size)
                    var onSizeDone = composer.J()
                    if (commitChanged || onSizeDone === empty) {
                        onSizeDone = DispatchEventAction(app, size, 2)
                        composer.d0(onSizeDone)
                    }
                    compose(composer) {
                        Slider(
                            sizeValue.toFloat(), sizeChangeAction as (Float) -> Unit, valueRange = sizeRange,
                            onValueChangeFinished = onSizeDone as () -> Unit
                        )
                    }
                    // Slider end labels
                    val labelsPolicy = x.g1_2.b(start, d1.b_2.n, composer, 0)
                    val labelsKeyHash = composer.P
                    val labelsLocals = composer.m()
                    val labelsModifier = d1.a_2.c(modifier, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(labelsPolicy, composer, setMeasurePolicy)
                    r0.d_2.U(labelsLocals, composer, setLocals)
                    if (composer.O || composer.J() != labelsKeyHash) {
                        a0.q_2.u(labelsKeyHash, composer, labelsKeyHash, setKeyHash)
                    }
                    r0.d_2.U(labelsModifier, composer, setModifier)
                    val smallModifier = with(rowScope) { modifier.weight(1.0f) }
                    val typography = o0.h7_2.a
                    o0.m6_2.b(
                        "Small", smallModifier, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as o0.g7_2).n, composer, 6, 0, 65532
                    )
                    o0.m6_2.b(
                        "Big", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as o0.g7_2).n, composer, 6, 0, 65534
                    )
                    composer.p(true)
                    o0.h2_2.g(0.0f, 0, 7, 0L, null, composer)
                    // "My messages" entry row
                    val messagesRowPolicy = x.g1_2.b(start, centerVertically, composer, 48)
                    val messagesKeyHash = composer.P
                    val messagesLocals = composer.m()
                    val messagesRowModifier = d1.a_2.c(modifier, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(messagesRowPolicy, composer, setMeasurePolicy)
                    r0.d_2.U(messagesLocals, composer, setLocals)
                    if (composer.O || composer.J() != messagesKeyHash) {
                        a0.q_2.u(messagesKeyHash, composer, messagesKeyHash, setKeyHash)
                    }
                    r0.d_2.U(messagesRowModifier, composer, setModifier)
                    // The text column gets weight 1, so the card that follows it in the same row
                    // sits at the row's end.
                    val columnModifier = with(rowScope) { modifier.weight(1.0f) }
                    val columnPolicy = x.r_2.a(x.j_2.c, d1.b_2.q, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = d1.a_2.c(columnModifier, composer)
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    r0.d_2.U(columnPolicy, composer, setMeasurePolicy)
                    r0.d_2.U(columnLocals, composer, setLocals)
                    if (composer.O || composer.J() != columnKeyHash) {
                        a0.q_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    r0.d_2.U(columnMaterialized, composer, setModifier)
                    val titleStyle = (composer.k(typography) as o0.g7_2).i
                    o0.m6_2.b(
                        "\ud83d\udcac My messages", null, 0L, 0L, q2.s_2.k, null, 0L, null, null, 0L, 0,
                        false, 0, 0, titleStyle, composer, 196614, 0, 65502
                    )
                    // Summary examples: with no messages and no pal, it reads "Add your own lines
                    // for your pal to say: reminders, jokes, anything". One message with myLinesOn
                    // true gives "1 message". Three messages with myLinesOn false give "3 messages
                    // · off".
                    val summary: String
                    if ((prefs.value as PalPrefs).myLines.isEmpty()) {
                        val name = pal?.name ?: "your pal"
                        summary = "Add your own lines for $name to say: reminders, jokes, anything"
                    } else {
                        summary = (prefs.value as PalPrefs).myLines.size.toString() + " message" +
                            (if ((prefs.value as PalPrefs).myLines.size == 1) "" else "s") +
                            (if (!(prefs.value as PalPrefs).myLinesOn) " \u00b7 off" else "")
                    }
                    val summaryStyle = (composer.k(typography) as o0.g7_2).l
                    o0.m6_2.b(
                        summary, null, (composer.k(colors) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        summaryStyle, composer, 0, 0, 65530
                    )
                    composer.p(true)
                    // The card's click handler wraps onNavigate in NavigationAction with code 27
                    // and is rebuilt only when onNavigate reports a change.
                    val navigateChanged = composer.f(onNavigate)
                    var onOpen = composer.J()
                    if (navigateChanged || onOpen === empty) {
                        onOpen = NavigationAction(onNavigate, 27)
                        composer.d0(onOpen)
                    }
                    val openAction = onOpen as z9.a_2
                    // The card body reads prefs through ButtonLambda, separately from the
                    // summary above.
                    val cardContent = z0.f_2.b(804880878, ButtonLambda(prefs, 4), composer)
                    // The card uses the Sky tint and compact mode. Its content is the value
                    // z0.f_2.b returned for a fixed key and ButtonLambda(prefs, 4).
                    compose(composer) { PressableCard(openAction as () -> Unit, tint = PalTint.Sky, compact = true, content = slot(cardContent)) }
                    // This composer.p(true) matches the messages row opened above. The column
                    // inside it was matched by the earlier one, before the card.
                    composer.p(true)
                }
                return l9.n_2.a
            }
            4 -> {
                val pal = first as Pal?
                val app = second as PalsApp
                val prefs = fifth as r0.s0_2
                val editingTime = third as r0.w0_2
                val showPicker = fourth as r0.s0_2
                val composer = composerArg as r0.o_2
                if (((changedArg as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val name = pal?.name ?: "Your pal"
                    val subtitle = name + " brings a glass: tap \u201cI drank water\u201d or \u201cIn 10 min\u201d."
                    val remind = (prefs.value as PalPrefs).waterOn
                    val appChanged = composer.h(app)
                    var onToggle = composer.J()
                    val empty = r0.l_2.a
                    // The water switch calls AppSettingAction with code 25 and is rebuilt only
                    // when app reports a change.
                    if (appChanged || onToggle === empty) {
                        onToggle = AppSettingAction(app, 25)
                        composer.d0(onToggle)
                    }
                    SwitchRow("Remind me to drink water", subtitle, remind, onToggle as (Boolean) -> Unit, composer, 6)
                    // Everything below the switch is drawn only while waterOn is true. When it is
                    // false, the other composer.T key is taken and only the switch shows.
                    if ((prefs.value as PalPrefs).waterOn) {
                        composer.T(276505642)
                        SectionLabel("Every", composer, 6)
                        // The choices pair minutes with labels: 30, 45, 60, 90 and 120 minutes,
                        // shown as 30m, 45m, 1h, 1½h and 2h. The current waterEvery is passed as
                        // the selected value.
                        val intervals = arrayOf(
                            l9.g_2(30, "30m"),
                            l9.g_2(45, "45m"),
                            l9.g_2(60, "1h"),
                            l9.g_2(90, "1\u00bdh"),
                            l9.g_2(120, "2h")
                        )
                        val choices = u1.c_2.G(intervals)
                        val interval: Int? = (prefs.value as PalPrefs).waterEvery
                        val intervalChanged = composer.h(app)
                        var onPick = composer.J()
                        // Picking an interval goes to AppSettingAction with code 26. Like the
                        // switch handler, it depends only on app.
                        if (intervalChanged || onPick === empty) {
                            onPick = AppSettingAction(app, 26)
                            composer.d0(onPick)
                        }
                        ChoiceRow(choices as List<Pair<Int?, String>>, interval, onPick as (Int?) -> Unit, composer, 6)
                        SectionLabel("Only between", composer, 6)
                        // From / Until buttons side by side
                        val rowPolicy = x.g1_2.b(x.j_2.g(10.0f), d1.b_2.n, composer, 6)
                        val keyHash = composer.P
                        val locals = composer.m()
                        val rowModifier = d1.a_2.c(d1.n_2.a, composer)
                        val factory = c2.j_2.b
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
                        r0.d_2.U(rowModifier, composer, c2.j_2.d)
                        val from = (prefs.value as PalPrefs).waterFrom
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        val fromWeight = LayoutWeightElement(1.0f, true)
                        // Both time handlers are TimeRangePicker objects over prefs, app,
                        // editingTime and showPicker, differing only in the last code: 0 for From
                        // and 1 for Until. They are rebuilt only when prefs or app report a
                        // change. editingTime and showPicker are not among the checks, so a stored
                        // handler keeps the holders it was built with.
                        val fromChanged = composer.f(prefs) or composer.h(app)
                        var onPickFrom = composer.J()
                        if (fromChanged || onPickFrom === empty) {
                            val pickFrom = TimeRangePicker(prefs, app, editingTime, showPicker, 0)
                            composer.d0(pickFrom)
                            onPickFrom = pickFrom
                        }
                        TimeButton("From", from, fromWeight, onPickFrom as () -> Unit, composer, 6)
                        val until = (prefs.value as PalPrefs).waterTo
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        val untilWeight = LayoutWeightElement(1.0f, true)
                        val untilChanged = composer.f(prefs) or composer.h(app)
                        var onPickUntil = composer.J()
                        if (untilChanged || onPickUntil === empty) {
                            onPickUntil = TimeRangePicker(prefs, app, editingTime, showPicker, 1)
                            composer.d0(onPickUntil)
                        }
                        TimeButton("Until", until, untilWeight, onPickUntil as () -> Unit, composer, 6)
                        composer.p(true)
                        val hint: String
                        // Equal start and end times replace the schedule text with a prompt to
                        // pick two different times.
                        if ((prefs.value as PalPrefs).waterFrom == (prefs.value as PalPrefs).waterTo) {
                            hint = "Pick two different times to get water reminders."
                        } else {
                            val amount: Int
                            val unit: String
                            // waterEvery is shown in hours only when it divides evenly by 60. So
                            // 60 gives "1 hr" and 120 gives "2 hr", while 90 gives "90 min" and 45
                            // gives "45 min". A waterEvery of 0 also passes this test and reads "0
                            // hr". Both times in the hint are formatted by TimeText.format.
                            if ((prefs.value as PalPrefs).waterEvery % 60 == 0) {
                                amount = (prefs.value as PalPrefs).waterEvery / 60
                                unit = " hr"
                            } else {
                                amount = (prefs.value as PalPrefs).waterEvery
                                unit = " min"
                            }
                            val every = "$amount$unit"
                            val fromText = TimeText.format((prefs.value as PalPrefs).waterFrom)
                            val untilText = TimeText.format((prefs.value as PalPrefs).waterTo)
                            hint = "Every $every, from $fromText to $untilText. None outside these hours."
                        }
                        val hintStyle = (composer.k(o0.h7_2.a) as o0.g7_2).l
                        val hintColor: Long
                        // Same start and end time is shown as a warning
                        if ((prefs.value as PalPrefs).waterFrom == (prefs.value as PalPrefs).waterTo) {
                            composer.T(-822328089)
                            hintColor = (composer.k(o0.b1_2.a) as o0.z0_2).w
                        } else {
                            composer.T(-822326894)
                            hintColor = (composer.k(o0.b1_2.a) as o0.z0_2).s
                        }
                        composer.p(false)
                        o0.m6_2.b(
                            hint, null, hintColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0,
                            65530
                        )
                    } else {
                        composer.T(266210976)
                    }
                    composer.p(false)
                }
                return l9.n_2.a
            }
            5 -> {
                // onBuy is passed on as a function from String to Boolean, so the third slot must
                // hold a one-argument function or the call fails.
                val plan = first as ShopPlan
                val account = second as Account
                val onBuy = third as z9.c_2
                val modifier = fourth as d1.q_2
                val onDismiss = fifth as z9.a_2
                val composer = composerArg as r0.o_2
                // Kind 5 passes the fourth slot as the sheet's modifier.
                // PlanSheet is DataItemsSection (plan, account, has, modifier, onGet): the plan as the Store shows it.
                compose(composer) { PalsScreens.DataItemsSection(plan, account, onBuy as (String) -> Boolean, modifier, onDismiss as () -> Unit) }
            }
            else -> {
                // Any kind not matched above ends here. It reads fourth as a cancel callback,
                // whereas kind 5 reads the same slot as a d1.q_2 modifier, so the kind must agree
                // with what the constructor stored.
                val plan = first as ShopPlan
                val account = second as Account
                val onBuy = third as z9.c_2
                val onCancel = fourth as z9.a_2
                val onDismiss = fifth as z9.a_2
                val composer = composerArg as r0.o_2
                compose(composer) { PalsScreens.PlanCard(plan, account, onBuy as (String) -> Boolean, onCancel as () -> Unit, onDismiss as () -> Unit) }
            }
        }
        // Kinds 1 and 5 and this last branch reach this return. The other kinds have already
        // returned the same value.
        return l9.n_2.a
    }
}

/**
 * The switch of one app in the list of apps a pal may visit (PalsScreensContent kind 0, the Apps
 * page): on puts [app]'s package among the switched-on apps, off among the switched-off ones.
 */
class ToggleAppAction(private val palsApp: PalsApp, private val app: AppInfo, private val context: Context, private val palName: String) : (Boolean) -> Unit {
    /**
     * The update casts the settings it receives to PalPrefs and returns one copy with both
     * collections changed, so a single call moves the package between them. For example, switching
     * on a package that sits in appsOff adds it to appsOn and removes it from appsOff in the same
     * copy. context and palName are stored but not read here.
     */
    override fun invoke(on: Boolean) {
        palsApp.appSettings.updateSettings { s ->
            val p = s as PalPrefs
            if (on) p.copy(appsOn = p.appsOn + app.pkg, appsOff = p.appsOff - app.pkg)
            else p.copy(appsOff = p.appsOff + app.pkg, appsOn = p.appsOn - app.pkg)
        }
    }
}
