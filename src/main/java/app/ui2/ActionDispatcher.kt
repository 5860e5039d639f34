/*
 * Bundles one UI callback as a value: each instance holds a kind code and three untyped slots, and
 * invoke switches on the kind and casts the slots to the types that branch expects. The branches
 * cover showing a pal on screen, opening or leaving the pal-making route, help mail, settings
 * updates, live wallpaper, coin scratch cards, invite and weekly-stats sharing, renaming, plan
 * selection and back-stack navigation. The constructors only fill slots; two of them fix the kind
 * themselves (5 and 2), and the generic ones take the slots in different argument orders.
 */
package app.ui2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.aijob.AiJob
import app.aijob.ShowValueUpdater
import app.billing.StateSettingsUpdater
import app.overlay.pictures.OverlayHelper
import app.pal.CoinReward
import app.pal.CoinShop
import app.pal.Pal
import app.pal.PalPrefs
import app.pal.ShopPlan
import app.pal.Week
import com.teldalix.screenpals.MainActivity
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.wallpaper.PalWallpaper

internal class ActionDispatcher : () -> Unit {
    /**
     * Values 0 to 10 each have their own branch; any other value, negative included, runs the
     * final branch.
     */
    private val kind: Int
    /**
     * What each of these three slots holds depends on kind, so the same slot carries different
     * types from branch to branch.
     */
    private val third: Any?
    private val first: Any?
    private val second: Any?

    constructor(kind: Int, third: Any?, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Casts run only here, so a slot filled with the wrong type fails with ClassCastException when
     * the callback fires, not when it is built.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val palsApp = first as PalsApp
                val context = third as Context
                val aiJob = second as AiJob
                palsApp.appSettings.updateSettings { ShowValueUpdater(aiJob, 1)(it as PalPrefs) }
                // The overlay starts only with permission to draw over other apps, yet the toast
                // below is shown in either case.
                if (Settings.canDrawOverlays(context)) {
                    OverlayHelper.startOverlay(context)
                }
                Toast.makeText(context, aiJob.palName + " is on your screen", 0).show()
            }
            1 -> {
                val palsApp = first as PalsApp
                @Suppress("UNCHECKED_CAST")
                val onOpen = third as (String) -> Unit
                val aiJob = second as AiJob
                val makingJobs = palsApp.makingJobs
                // A job that has already started keeps its state and file; only an unstarted one
                // is reset. Either way the route opens, e.g. palId "7" gives "ai:7".
                if (!makingJobs.started) {
                    makingJobs.jobState.value = null
                    makingJobs.jobFile.delete()
                }
                onOpen("ai:" + aiJob.palId)
            }
            2 -> {
                val email = first as String
                val deviceCode = second as String
                val context = third as Context
                // A blank device code is replaced by "-", so the body line reads "Device code: -"
                // instead of ending empty.
                val intent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:" + email))
                    .putExtra("android.intent.extra.SUBJECT", "Screen Pals help")
                    .putExtra(
                        "android.intent.extra.TEXT",
                        "\n\n\u2014\nDevice code: " + (if (deviceCode.isBlank()) "-" else deviceCode) + "\nApp: 1.69"
                    )
                // Without a mail app the address is copied instead
                if (runCatching { context.startActivity(intent) }.exceptionOrNull() != null) {
                    PalsScreens.copyToClipboard(context, email, "Email copied")
                }
            }
            3 -> {
                val palsApp = first as PalsApp
                val mutableState = third as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val mutableState2 = second as MutableState<Boolean>
                palsApp.appSettings.updateSettings { StateSettingsUpdater(mutableState, 9)(it as PalPrefs) }
                // The settings update is queued first, then the second state is set to false.
                mutableState2.value = false
            }
            4 -> {
                val palsApp = first as PalsApp
                val context = third as Context
                val palName = second as String
                // Without an active current pal, no wallpaper screen is tried and only the pass
                // toast appears.
                if (palsApp.isCurrentPalActive) {
                    val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").putExtra(
                        "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                        ComponentName(context, PalWallpaper::class.java)
                    )
                    // Falls back to the generic live wallpaper chooser
                    if (runCatching { context.startActivity(intent) }.isFailure) {
                        if (runCatching { context.startActivity(Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")) }.isFailure) {
                            // This toast appears only after both the direct picker and the generic
                            // chooser fail to start.
                            Toast.makeText(context, "This phone can't set a moving wallpaper", 0).show()
                        }
                    }
                } else {
                    Toast.makeText(context, "The Yearly pass puts " + palName + " on your lock screen", 0).show()
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val scratched = first as SnapshotStateList<String>
                val reward = second as CoinReward
                val context = third as Context
                // The in-memory list is appended first and then stored whole; toSet drops
                // duplicates, so scratching one id twice still stores it once. apply writes in the
                // background.
                scratched.add(reward.id)
                context.getSharedPreferences("coins", 0).edit().putStringSet("scratched", scratched.toSet()).apply()
            }
            6 -> {
                val context = third as Context
                val coinShop = first as CoinShop
                val referrer = second as String
                val palName = coinShop.palName
                val name = coinShop.name
                val code = coinShop.code
                // The shop name appears twice and the link ends with the shop code plus the
                // referrer as the r parameter, e.g. code "abc" and referrer "u1" give
                // ".../p/abc?r=u1".
                val text = "\uD83C\uDF81 Get " + palName + " on your phone, a gift from " + name +
                    "! A cute pal who reminds you to drink water and take breaks. Join with my link and we both get Pal Coins for rewards at " +
                    name + ":\nhttps://invite.example/p/" + code + "?r=" + referrer
                val shareIntent = Intent("android.intent.action.SEND").setType("text/plain")
                    .putExtra("android.intent.extra.TEXT", text)
                val whatsAppIntent = Intent(shareIntent).setPackage("com.whatsapp")
                // Without WhatsApp the system chooser is shown
                if (runCatching { context.startActivity(whatsAppIntent) }.exceptionOrNull() != null) {
                    // A failure to show the chooser is caught and ignored, so the invite action
                    // never throws.
                    runCatching { context.startActivity(Intent.createChooser(shareIntent, "Invite a friend")) }
                }
            }
            7 -> {
                val pal = third as Pal?
                val palsApp = first as PalsApp
                @Suppress("UNCHECKED_CAST")
                val nameState = second as MutableState<String>
                // The name is read from the state when invoked, so the last typed value is saved;
                // a null pal does nothing.
                if (pal != null) {
                    palsApp.palGroups.renamePal(pal.id, nameState.value)
                }
            }
            8 -> {
                val plan = first as ShopPlan
                @Suppress("UNCHECKED_CAST")
                val clearedState = third as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val planState = second as MutableState<Any?>
                // The cleared state is reset before the plan is set.
                clearedState.value = null
                planState.value = plan
            }
            9 -> {
                val context = third as Context
                val week = first as Week
                val palName = second as String
                val sb = StringBuilder()
                sb.append("My week with " + palName + " on Screen Pals \uD83D\uDC3E\n")
                sb.append("\uD83D\uDCA7 " + week.sumWater() + " glasses of water (8+ on " + week.countDaysAtLeastEightWater() + " days)\n")
                val minutes = week.phoneAvg
                if (minutes != null) {
                    // Averages of an hour or more split into hours and minutes: 135 gives "2 h 15
                    // min", 60 gives "1 h 0 min", 45 gives "45 min".
                    val screenTime = if (minutes >= 60) (minutes / 60).toString() + " h " + (minutes % 60) + " min" else minutes.toString() + " min"
                    sb.append("\uD83D\uDCF1 " + screenTime + " a day on my phone\n")
                }
                // The line shows only when a reel average exists, but it prints the count of days
                // within the goal, not the average.
                if (week.reelAvg != null) {
                    sb.append("\uD83C\uDFAC Under my reel goal on " + week.countDaysReelsWithinGoal() + " days\n")
                }
                val steps = week.sumSteps()
                if (steps != null) {
                    // "%,d" groups digits by the default locale, e.g. 12345 becomes "12,345";
                    // toInt drops any fraction.
                    sb.append("\uD83D\uDC5F " + String.format("%,d", steps.toInt()) + " steps\n")
                }
                val text = sb.append("invite.example").toString()
                val intent = Intent("android.intent.action.SEND").setType("text/plain")
                    .putExtra("android.intent.extra.TEXT", text)
                context.startActivity(Intent.createChooser(intent, "Share my week").addFlags(268435456))
            }
            10 -> {
                val palKey = first as String
                val mainActivity = third as MainActivity
                @Suppress("UNCHECKED_CAST")
                val backStack = second as SnapshotStateList<String>
                // Only a leading "pal:" is removed, so "pal:7" and "7" both lead to "ai:7".
                MainActivity.navigateTo(mainActivity, backStack, "ai:" + palKey.removePrefix("pal:"))
            }
            else -> {
                val palsApp = first as PalsApp
                val mainActivity = third as MainActivity
                @Suppress("UNCHECKED_CAST")
                val backStack = second as SnapshotStateList<String>
                // The job state is cleared before navigation, so the "mypals" screen sees no
                // pending job.
                palsApp.makingJobs.jobState.value = null
                MainActivity.navigateTo(mainActivity, backStack, "mypals")
            }
        }
    }

    /**
     * Fixes kind 5 and places the list, reward and context in the slots branch 5 reads.
     */
    constructor(scratched: SnapshotStateList<String>, reward: CoinReward, context: Context) {
        kind = 5
        first = scratched
        second = reward
        third = context
    }

    /**
     * Takes the slots in the order first, third, second, then kind, unlike the five-argument
     * constructor.
     */
    constructor(first: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Fixes kind 2, with the email, device code and context placed where branch 2 reads them.
     */
    constructor(email: String, deviceCode: String, scope: x.u_2, context: Context) {
        kind = 2
        first = email
        second = deviceCode
        third = context
    }
}
