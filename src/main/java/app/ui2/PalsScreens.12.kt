package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import app.core.getApp
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PalsScreens {

    @Composable
    fun helpCenter(onBack: () -> Unit, go: (String) -> Unit) {
        val context = LocalContext.current
        // Resolved once and kept for the life of this composition, so the app lookup is not
        // repeated on every recomposition.
        val app = remember { context.getApp() }
        // Kept as a `State` rather than delegated with `by`, so this composable does not read the
        // value. Only the code that receives it and calls `.value` depends on preference changes.
        val prefs = app.getPalPrefs().state.collectAsState()
        // Delegated, so any change to the app settings recomposes this screen and re-reads `palId`
        // below.
        val pals by app.getAppSettings().state.collectAsState()
        val pal = pals.palId
        // Keyed on the pal id alone. A rename that keeps the same id does not refresh this name
        // until the screen is composed again. When the lookup finds no group, the answers fall
        // back to "Your pal" instead of a blank name.
        val palName = remember(pal) { app.getPalGroups().find(pal)?.name ?: "Your pal" }

        // The FAQ text embeds the pal's name, so the whole list is rebuilt only when that name
        // changes and is reused on every other recomposition. Each action pairs a button label
        // with the string handed to `go`, and the keywords are extra words that are not shown in
        // the visible text.
        val sections = remember(palName) {
            listOf(
                PalSection("🐾", "Getting started", BadgeTint.Leaf, listOf(
                    FaqItem("How do I put my pal on my screen?", listOf(
                        "Open Home.",
                        "Tap “Put on screen” on $palName's card.",
                        "When Android asks, switch on “Display over other apps” for Screen Pals, then come back.",
                        "$palName walks onto your screen, on top of whatever app you open."
                    ), answer = "“Display over other apps” is what lets your pal walk over your other apps. It can't see or touch what's inside them.",
                        keywords = "start begin show appear overlay permission display over other apps"),
                    FaqItem("How do I choose a different pal?", listOf(
                        "Open the Pals tab (or the pals row on Home).",
                        "Tap the pal you'd like: Buddy, Joey, Clover, Pandu or one of your own.",
                        "It takes over straight away, wherever your pal is on the screen."
                    ), keywords = "change switch buddy joey clover pandu character"),
                    FaqItem("Can I set everything up quickly again?", listOf(
                        "Open Me.",
                        "Tap ✨ Quick setup again.",
                        "Go through water, meals, app breaks and where your pal shows, one page at a time."
                    ), action = 
                        "Open quick setup" to "quicksetup"
                    , keywords = "setup again welcome reset")
                )),
                PalSection("⚽", "Playing with your pal", BadgeTint.Tangerine, listOf(
                    FaqItem("Tap, hold or drag: what does each do?", listOf(
                        "Tap your pal: it reacts and says something in a speech bubble.",
                        "Press and hold your pal: its menu opens.",
                        "Drag your pal: move it anywhere. It remembers the spot."
                    ), keywords = "touch press long press move menu bubble talk"),
                    FaqItem("What's in my pal's menu?", listOf(
                        "Animate: pick something for your pal to do right now.",
                        "Game: play tic-tac-toe against your pal.",
                        "Football or Cricket: choose which ball game your pal plays.",
                        "Timer: 1, 5, 10 or 15 minutes; your pal tells you when it's up.",
                        "Quiet: no reminders for 15 minutes, 30 minutes, 1 hour, 2 hours or till morning.",
                        "Screen time, App (opens Screen Pals) and Send home (your pal leaves the screen)."
                    ), "Press and hold your pal to open the menu.", keywords = "animate game timer quiet send home hide"),
                    FaqItem("How do I play football with my pal?", listOf(
                        "On your home screen, a ball comes out to play.",
                        "Drag the ball, or flick it in any direction. It rolls and bounces off the edges.",
                        "Your pal runs over, does keepy-uppy and kicks it somewhere new.",
                        "Prefer cricket? Press and hold your pal, then tap Cricket."
                    ), keywords = "ball football cricket kick throw play"),
                    FaqItem("Can my pal be bigger or smaller?", listOf(
                        "Open Me, then Your pal under Settings.",
                        "Move the size slider between Small and Big. You'll see it change on screen."
                    ), action =
                        "Open Your pal settings" to "settings:pal"
                    , keywords = "size big small resize"),
                    FaqItem("Can my pal say my name?", listOf(
                        "Open Me.",
                        "Tap the greeting at the top, type your name and tap Save.",
                        "Your pal greets you by name: good morning, good afternoon and good evening."
                    ), keywords = "name greeting hello")
                )),
                PalSection("💧", "Reminders", BadgeTint.Sky, listOf(
                    FaqItem("How do I set water, meal and eye-rest reminders?", listOf(
                        "Open Me, then Reminders under Settings.",
                        "Water break: switch it on and pick how often.",
                        "Meals: switch on breakfast, lunch and dinner at the times you choose.",
                        "Eye rest: your pal reminds you after a long stretch on your phone."
                    ), action =
                        "Open Reminders" to "settings:care"
                    , keywords = "water drink meal food breakfast lunch dinner eye rest break"),
                    FaqItem("How do I answer a reminder?", listOf(
                        "A card pops up next to your pal, like “Time for a water break! 💧”.",
                        "Tap the green button when you've done it: “I drank water”, “Done” or “Resting”.",
                        "Busy? Tap “In 10 min” (or “5 more min” for eye rest) and your pal asks again later."
                    ), answer = "Answering counts towards your day, and your pal is happy for you.",
                        keywords = "card button done later snooze"),
                    FaqItem("How do I get some quiet time?", listOf(
                        "Press and hold your pal, then tap Quiet.",
                        "Choose 15 minutes, 30 minutes, 1 hour, 2 hours or till morning.",
                        "Your pal also sleeps at night. Change the times in Me, On screen."
                    ), action =
                        "Open On screen settings" to "settings:screen"
                    , keywords = "quiet silent sleep night do not disturb mute")
                )),
                PalSection("📊", "Reels and screen time", BadgeTint.Grape, listOf(
                    FaqItem("How does the mood meter work?", listOf(
                        "Open Me, then Daily goals, and set a reel goal (for example 45 minutes a day).",
                        "Allow Usage access when Android asks: it lets Screen Pals see which app is open, never what's inside it.",
                        "Stay under your goal and your pal stays happy. Go over it and your pal gets tired, then dizzy, then sad."
                    ), action =
                        "Open Daily goals" to "settings:goal"
                    , keywords = "reels mood meter goal instagram youtube shorts usage access"),
                    FaqItem("How do streaks and badges work?", listOf(
                        "Every day you stay under your reel goal, your streak grows by one.",
                        "You earn badges as it grows: 3 days, 7 days, 14, 30, 50 and 100 days.",
                        "See your day and your streak in Wellbeing."
                    ), keywords = "streak badge reward days"),
                    FaqItem("Where do I see my screen time?", listOf(
                        "Press and hold your pal, then tap Screen time.",
                        "Your reels today and your streak are also in Wellbeing."
                    ), answer = "Your screen time stays on your phone. It's never sent anywhere.",
                        keywords = "screen time usage hours")
                )),
                PalSection("🎨", "Your own pal", BadgeTint.Grape, listOf(
                    FaqItem("How do I make a pal from a photo?", listOf(
                        "Get My Pal or Lifetime in the Store: each comes with one custom pal.",
                        "Open My pals and tap “Create my pal from a photo”.",
                        "Pick 1 to 3 clear photos of the face, of you, someone you love or your pet, and say a few words about them.",
                        "Look at the drawing. Your first few tries are free, so try again until you love it.",
                        "Approve it, and its animations are made one by one."
                    ), action =
                        "Open My pals" to "mypals"
                    , answer = "Your photo passes straight through to draw your pal. We never keep it.",
                        keywords = "custom photo own pal create make character mum dad"),
                    FaqItem("Can I close the app while animations are being made?", listOf(
                        "Yes. A notification shows how far it's got, like “Making Mia: 12 of 30”.",
                        "If the internet drops, it waits and carries on by itself when you're back online.",
                        "If your phone restarts, open Screen Pals and it carries on."
                    ), keywords = "background making progress notification internet"),
                    FaqItem("An animation looks wrong. What can I do?", listOf(
                        "Open the pal, then tap the animation.",
                        "Tap “Looks wrong? Make it again free”. Every animation gets one free remake.",
                        "After that, making it again uses 1 credit."
                    ), answer = "Screen Pals also checks each animation itself and quietly remakes badly cut ones.",
                        keywords = "remake broken wrong redo free"),
                    FaqItem("What are credits?", listOf(
                        "1 credit makes 1 animation for your own pal.",
                        "If an animation fails, its credit comes back by itself.",
                        "Get more credits in the Store."
                    ), action =
                        "Open the Store" to "store"
                    , keywords = "credit animation cost")
                )),
                PalSection("⭐", "Plans and your account", BadgeTint.Sun, listOf(
                    FaqItem("How do I get a plan?", listOf(
                        "Open the Store and tap a plan.",
                        "Have a discount code? Type it and tap Apply.",
                        "Tap Pay, and pay with UPI, a card or net banking. It unlocks straight away."
                    ), action =
                        "Open the Store" to "store"
                    , keywords = "buy pay plan yearly lifetime my pal price store"),
                    FaqItem("How do I use a voucher?", listOf(
                        "Open the Store (or Pals).",
                        "Tap “Have a code?”, type the code and tap Apply.",
                        "A discount code takes money off a plan; type it in when you pick that plan."
                    ), keywords = "voucher code coupon discount redeem"),
                    FaqItem("How do I keep my plan on a new phone?", listOf(
                        "Open Me and tap Continue with Google.",
                        "On your new phone, install Screen Pals and sign in with the same Google account.",
                        "Your plan, credits and custom pals come along."
                    ), answer = "Without signing in, purchases stay with this phone's device code.",
                        keywords = "google sign in account new phone transfer restore"),
                    FaqItem("Something I bought isn't showing.", listOf(
                        "Check you're online, then open the Store: it refreshes what you have.",
                        "Signed in? Make sure it's the same Google account you bought with.",
                        "Still missing? Write to us below with your device code (at the bottom of Me) and the payment ID."
                    ), keywords = "missing purchase not showing paid refund")
                )),
                PalSection("🛠", "If something's not right", BadgeTint.Berry, listOf(
                    FaqItem("My pal disappeared from the screen.", listOf(
                        "Open Screen Pals: your pal comes back by itself.",
                        "Some phones close apps to save battery. In your phone's Settings, open Apps, Screen Pals, Battery and choose Unrestricted.",
                        "After a phone restart your pal comes back too, if “come back after a restart” is on in Settings, On screen."
                    ), keywords = "gone disappeared missing vanished battery closed"),
                    FaqItem("My pal doesn't show in some apps.", listOf(
                        "Open Me, then Where it shows, and In apps, to choose where your pal goes.",
                        "Android hides pals on a few protected screens, such as payments and passwords. That's normal."
                    ), action =
                        "Open Where it shows" to "settings:where"
                    , keywords = "apps hidden not showing where"),
                    FaqItem("Reminders aren't coming.", listOf(
                        "Open Me, then Reminders, and check they're switched on.",
                        "Allow notifications for Screen Pals in your phone's settings.",
                        "Check Quiet isn't on: press and hold your pal to see."
                    ), keywords = "reminders not working notifications"),
                    FaqItem("My reels aren't being counted.", listOf(
                        "Screen Pals needs Usage access to know which app is open.",
                        "In your phone's Settings, search “Usage access”, open Screen Pals and switch it on."
                    ), keywords = "reels not counted usage access mood"),
                    FaqItem("Can my pal hide for screenshots?", listOf(
                        "Open Me, then Screenshots, and switch on hiding.",
                        "Then press and hold your pal and tap Hide: it steps away for a few seconds."
                    ), action =
                        "Open Screenshots" to "settings:shots"
                    , keywords = "screenshot hide capture")
                ))
            )
        }

        // The search text survives rotation and process recreation. An empty string means no
        // filter is typed.
        val query = rememberSaveable { mutableStateOf("") }
        // Holds the key of the one expanded answer, or null when every answer is collapsed. Saved
        // across recreation like the query.
        val opened = rememberSaveable { mutableStateOf<String?>(null) }

        // Both saved states are passed as holders, not values, so the content lambda can read and
        // write them and its changes persist.
        showTitledScaffold(
            title = "Help center",
            onBack = onBack,
            actions = null,
            content = PalsScreenLambda(query, sections, opened, go, prefs, context)
        )
    }

    /**
     * Switches the create flow into its drawing state, then runs `drawPal` on the caller's scope.
     * It returns at once, without waiting for the drawing to finish and without returning a handle
     * to it. Cancelling `scope` is the only way shown to stop it.
     */
    fun startDrawing(
        scope: CoroutineScope,
        drawError: MutableState<String?>,
        screen: MutableState<CreateScreen>,
        drawingStartedAt: MutableState<Long>,
        app: PalsApp,
        photos: SnapshotStateList<Uri>,
        context: Context,
        drawing: MutableState<*>,
        loading: MutableState<*>,
        gate: MutableState<*>,
        activeJobs: MutableState<*>,
        note: MutableState<*>
    ) {
        // Clears any error left from an earlier attempt. Without this, the new run would start
        // with a stale message showing.
        drawError.value = null
        // Set before the coroutine starts, so the drawing screen appears at once, not after
        // `drawPal` begins its work.
        screen.value = CreateScreen.DRAWING
        // Wall-clock time, stamped before the launch, so elapsed time counted from it includes the
        // coroutine's start-up delay. A change to the device clock shifts it too, for example: a
        // clock moved back by 60000 ms makes a 10 s wait read as negative.
        drawingStartedAt.value = System.currentTimeMillis()
        // The three state changes above run on the calling thread before this launch. A reader can
        // therefore never see DRAWING paired with an old error or an old start time.
        scope.launch {
            // The remaining state holders are untyped here and passed through unchanged, and
            // `drawPal` alone decides what it writes to them. Photos are passed as the live list,
            // not a copy, so later edits to it are visible inside `drawPal`.
            drawPal(app, photos, context, drawError, screen, drawing, loading, gate, activeJobs, note)
        }
    }
}
