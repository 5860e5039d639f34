// Decompiled parts of PalsScreensContent moved here unchanged: the constructors and branches of
// kind 0 (the apps list: AppInfo.key, PalPrefs.isAppPicked, ToggleAppAction, PalsScreens.AppRow),
// kind 1 (an icon tile: p1.b_2, PalsScreens.IconTile) and kind 5 with the default branch (a plan
// sheet/card: PalsScreens.PlanSheet, PalsScreens.PlanCard), which the first commit does not hold.
// Nothing builds these kinds (the settings cards build kinds 3 and 4, the messages screen kind 2).
// This file is not built (README's not-built list).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.content.Context
import com.teldalix.screenpals.PalsApp
import app.pal.Account
import app.pal.PalPrefs
import app.pal.ShopPlan

// The constructors of PalsScreensContent for these kinds, held in a class of the same shape.
private class PalsScreensContentUnreachedConstructors(
    kind: Int, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?
) {
    /**
     * Serves kind 5 and every kind without its own branch. The value stored fourth is read as a
     * d1.q_2 modifier by kind 5 and as the cancel callback otherwise. The changed argument is not
     * kept.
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
     * Always builds kind 0. The apps list is stored first and must hold only AppInfo items, or the
     * cast in the loop throws.
     */
    constructor(
        apps: List<*>,
        app: PalsApp,
        context: Context,
        palName: String,
        prefs: r0.s0_2
    ) : this(0, apps, app, context, palName, prefs)

    /**
     * Always builds kind 1. Title and subtitle are stored out of argument order, title fourth and
     * subtitle second, and kind 1 reads them back the same way. The changed argument is not kept.
     */
    constructor(
        icon: p1.b_2,
        title: String,
        subtitle: String,
        tint: PalTint,
        onClick: z9.a_2,
        changed: Int
    ) : this(1, icon, subtitle, tint, title, onClick)
}

private fun PalsScreensContent.unreachedKinds(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val apps: Iterable<*> = first as List<*>
                val app = second as PalsApp
                val context = third as Context
                val palName = fourth as String
                val prefs: r0.a2_2 = fifth as r0.s0_2
                val composer = composerArg as r0.o_2
                // If the low two bits of changedArg equal 2 and composer.A() is true, nothing in
                // this block is drawn for this pass.
                if (((changedArg as Int) and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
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
                        val picked = (prefs.value as PalPrefs).isAppPicked(appInfo.key)
                        // The toggle action is built again only when app, the row's AppInfo,
                        // context or palName differs from the keys it was built with, or when
                        // nothing was stored yet.
                        val changed = composer.h(app) or composer.f(appInfo) or composer.h(context) or composer.f(palName)
                        var onToggle = composer.J()
                        if (changed || onToggle === r0.l_2.a) {
                            onToggle = ToggleAppAction(app, appInfo, context, palName)
                            composer.d0(onToggle)
                        }
                        // AppRow receives the toggle as z9.c_2. If the stored slot holds any other
                        // type, this cast throws.
                        PalsScreens.AppRow(appInfo, picked, onToggle as z9.c_2, composer, 0)
                    }
                }
                return l9.n_2.a
            }
            1 -> {
                val icon = first as p1.b_2
                val title = fourth as String
                val subtitle = second as String
                val tint = third as PalTint
                val onClick = fifth as z9.a_2
                val composer = composerArg as r0.o_2
                PalsScreens.IconTile(icon, title, subtitle, tint, onClick, composer, r0.d_2.Y(3073))
            }
            5 -> {
                val plan = first as ShopPlan
                val account = second as Account
                val onBuy = third as z9.c_2
                val modifier = fourth as d1.q_2
                val onDismiss = fifth as z9.a_2
                val composer = composerArg as r0.o_2
                // Kind 5 passes the fourth slot as the sheet's modifier.
                PalsScreens.PlanSheet(plan, account, onBuy, modifier, onDismiss, composer, r0.d_2.Y(1))
            }
            else -> {
                val plan = first as ShopPlan
                val account = second as Account
                val onBuy = third as z9.c_2
                val onCancel = fourth as z9.a_2
                val onDismiss = fifth as z9.a_2
                val composer = composerArg as r0.o_2
                // Any kind other than 0 through 5 lands here and treats the fourth slot as the
                // cancel callback.
                PalsScreens.PlanCard(plan, account, onBuy, onCancel, onDismiss, composer, r0.d_2.Y(1))
            }
        }
        return l9.n_2.a
}
