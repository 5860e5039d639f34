/*
 * Builds the Pal Coins screen: it loads coin state, shows each shop's goals, rewards, invites and
 * past redemptions, and runs redemption at the counter. Data flows from palCoinSync's coinsState
 * through PalCoinsContent, which hands each CoinShop to EarnTabContent. EarnTabContent owns three
 * pieces of state: the selected reward, the last Redemption and the scratched reward ids. It
 * shares the ids with ShopRewardsList and its own RewardDialog callback, and the dialogs open from
 * the other two. A reward goes from an unscratched CoinBalanceCard to a clickable row, then
 * through RewardDialog's PIN entry, and the resulting Redemption is shown by ResetTimerDialog.
 * Scratched ids persist in the "coins" shared preferences under "scratched", so each reward's card
 * appears once per device.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.core.Animatable
import android.graphics.BitmapFactory
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.time.LocalDate
import java.util.Locale
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.services.AppServices
import kotlinx.coroutines.delay
import app.pal.CoinReward
import app.pal.CoinShop
import app.pal.CoinsState
import app.pal.Pal
import app.pal.PalPrefs
import app.pal.PalRepository
import app.pal.Redeemed2 as Redemption
import java.time.LocalDateTime

/**
 * Colour of coin amounts in text: balances, reward costs and unticked earn rows.
 */
val AccentColor = Color(0xFFB27A00)

/**
 * Fill of every CoinIcon and of the scratch cover drawn over a reward card.
 */
val HighlightColor = Color(0xFFF2B233)

const val DefaultIndex = 0

@Composable
fun PalCoinsScreen(onBack: () -> Unit, go: (String) -> Unit) {
    val context = LocalContext.current
    // Remembered so the services lookup runs once per composition instead of on every
    // recomposition.
    val app = remember { AppServices.from(context) }
    val coinState = app.palCoinSync.coinsState.collectAsState()
    // Starts true, so PalCoinsContent shows a spinner rather than the no-shop hint while no state
    // has arrived yet.
    val loading = remember { mutableStateOf(true) }

    // Keyed on Unit, so the sync runs once when the screen enters composition and is cancelled if
    // it leaves first.
    LaunchedEffect(Unit) {
        // Loading is cleared only after `refresh` returns. The refresh also claims the coins for
        // newly kept days (PalsSyncCoroutine2's refresh, award, then loading = false).
        PalsSyncCoroutine2(app, loading, 1)(this)
    }

    // PalCoinsContent scrolls on its own.
    PalsScreens.showTitledScaffold("Pal Coins", onBack, null, scroll = false) {
        // Reading both `.value`s here makes the content recompose whenever the coin state or the
        // loading flag changes.
        PalCoinsContent(coinState.value, loading.value, go)
    }
}

@Composable
fun EarnTabContent(
    shop: CoinShop,
    tasks: Map<String, Int>,
    invitedCount: Int,
    inviteCode: String,
    go: (String) -> Unit
) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    // Settings are collected live, so switching the active pal in ShopHeader recomposes this tab
    // with the new `activePal`.
    val settings by (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
    // If the saved palId matches no group, the first default pal is treated as active.
    val activePal = app.palGroups.find(settings.palId) ?: PalRepository.defaultPals.first()
    // The shop's own pal key comes from its code; `pal` stays null when no group holds that key,
    // which hides both the sprite and the switch button.
    val palId = app.partnerSync.partnerKey(shop.code)
    // Keyed on palId so the group lookup reruns only when the shop maps to a different pal.
    val pal = remember(palId) { app.palGroups.find(palId) }
    // Prefer the happy animation, fall back to idle
    val sprite = remember(pal) {
        if (pal != null) {
            app.palGroups.findActFile(pal, "happy") ?: app.palGroups.findActFile(pal, "idle")
        } else {
            null
        }
    }
    // When false, ShopHeader offers to make the shop's pal the active one.
    val isActive = activePal.id == palId
    // When the balance changes, the number counts through the intermediate values over 900 ms,
    // e.g. 40 to 55, instead of jumping.
    val animatedCoins = animateIntAsState(
        targetValue = shop.balance,
        animationSpec = tween(900),
        label = "coins"
    )
    // Non-null opens RewardDialog; it is reset to null when that dialog reports back.
    var selectedReward by remember { mutableStateOf<CoinReward?>(null) }
    // Non-null opens ResetTimerDialog with the redemption just made.
    var redemption by remember { mutableStateOf<Redemption?>(null) }
    // Ids of rewards whose scratch card was already revealed
    val scratched = remember {
        mutableStateListOf<String>().apply {
            // Read from preferences only when this state is first created; later changes are
            // written back wherever an id is added.
            val prefs = context.getSharedPreferences("coins", Context.MODE_PRIVATE)
            // A missing key falls back to the empty set, so nothing counts as scratched on first
            // run.
            addAll(prefs.getStringSet("scratched", emptySet()) ?: emptySet())
        }
    }

    // The header card uses entrance index 0, so it appears first.
    SceneCard(
        modifier = Modifier.fillMaxWidth().staggeredEntrance(0),
        backdrop = Backdrop.Sun,
        elevation = 6,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Receives the animated value, so the header's balance ticks rather than the raw shop
        // balance.
        ShopHeader(sprite, shop, isActive, pal, app, palId, animatedCoins.value)
    }

    Section("Earn today") {
        EarnTodayList(app, tasks, shop, activePal)
    }

    Section("Rewards at " + shop.name) {
        // Tapping an affordable, redeemable row stores the reward, which opens the dialog below.
        ShopRewardsList(shop, scratched, context) { selectedReward = it }
    }

    Section("Invite friends \ud83d\udc8c") {
        InviteFriendsCard(shop, invitedCount, context, inviteCode)
    }

    // The history section is left out completely when nothing has been redeemed here.
    if (shop.recent.isNotEmpty()) {
        Section("Your rewards") {
            RedeemedRewardsList(shop)
        }
    }

    // Copied to a local val so the delegated state can be smart-cast to non-null.
    val reward = selectedReward
    if (reward != null) {
        // A null result means the dialog was cancelled or dismissed; only a real redemption
        // records the id and opens the timer dialog.
        RewardDialog(shop, reward) { result ->
            if (result != null) {
                // The list itself can take a duplicate id, but toSet() below removes duplicates
                // before saving.
                scratched.add(reward.id)
                context.getSharedPreferences("coins", Context.MODE_PRIVATE)
                    .edit()
                    .putStringSet("scratched", scratched.toSet())
                    .apply()
                redemption = result
            }
            // Cleared in both cases, which removes RewardDialog from composition.
            selectedReward = null
        }
    }

    val currentRedemption = redemption
    if (currentRedemption != null) {
        // Dismissing clears `redemption`, which removes the dialog on the next recomposition.
        ResetTimerDialog(currentRedemption) { redemption = null }
    }
}

@Composable
fun CoinBalanceCard(reward: CoinReward, onRevealed: () -> Unit) {
    // With reduced motion on, the cover disappears at once instead of fading.
    val reduceMotion = LocalReducedMotion.current
    // Finished strokes, each a copy of the points of one drag.
    val strokes = remember { mutableStateListOf<List<Offset>>() }
    // Points of the drag in progress, drawn live before it is committed to `strokes`.
    val currentStroke = remember { mutableStateListOf<Offset>() }
    // A plain set, not snapshot state: it only counts distinct touched cells and never triggers
    // recomposition.
    val scratchedCells = remember { HashSet<Pair<Int, Int>>() }
    var isRevealed by remember { mutableStateOf(false) }
    // Cover opacity starts at 1, fully hiding the reward until it is revealed.
    val coverAlpha = remember { Animatable(1f) }
    var celebrate by remember { mutableStateOf(false) }

    // Fade the cover away once the card has been scratched open
    LaunchedEffect(isRevealed) {
        if (isRevealed) {
            if (reduceMotion) {
                coverAlpha.snapTo(0f)
            } else {
                coverAlpha.animateTo(0f, tween(600))
            }
            celebrate = true
            onRevealed()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .clip(RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.linearGradient(listOf(Color(0xFFFFF3E4), Color(0xFFFCE3DA))))
                .border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(20.dp))
                .padding(14.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "\ud83c\udf81 You've earned",
                color = Color(0xFF6B565B),
                style = MaterialTheme.typography.labelLarge
            )
            Text(
                text = reward.title,
                color = Color(0xFF2E1D22),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                CoinIcon(18.dp)
                Text(text = "${reward.coins} coins", color = AccentColor, fontWeight = FontWeight.Bold)
            }
        }

        // Scratch cover; drawn offscreen so cleared strokes show the card below
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // The alpha is read inside the layer block, so the fade redraws the layer
                    // without recomposing the Box.
                    alpha = coverAlpha.value
                    // Offscreen compositing confines BlendMode.Clear to this layer, so erased
                    // circles show the card below rather than punching through the window.
                    compositingStrategy = CompositingStrategy.Offscreen
                }
                .pointerInput(Unit) {
                    // The cover is split into square cells of 24 dp, measured in pixels, for
                    // counting scratched area.
                    val cell = 24.dp.toPx()
                    // A drag start seeds the stroke, and a drag end stores a copy of the stroke
                    // before clearing the live list.
                    detectDragGestures(
                        onDragStart = { offset -> currentStroke.add(offset) },
                        onDragEnd = {
                            strokes.add(currentStroke.toList())
                            currentStroke.clear()
                        }
                    ) { change, _ ->
                        currentStroke.add(change.position)
                        // Maps a point to its cell, e.g. (50, 30) px with a 24 px cell gives cell
                        // (2, 1).
                        scratchedCells.add(
                            (change.position.x / cell).toInt() to (change.position.y / cell).toInt()
                        )
                        // Counts whole cells only, e.g. 360 x 150 px with 24 px cells gives 15 x 6
                        // = 90.
                        val totalCells = (size.width / cell).toInt() * (size.height / cell).toInt()
                        // Reveals once touched cells reach half the total, e.g. 45 of 90.
                        if (scratchedCells.size * 2 >= totalCells) {
                            isRevealed = true
                        }
                    }
                }
        ) {
            // The opaque cover fill that the strokes erase.
            drawRect(color = HighlightColor)
            // A 14 dp radius makes each dot wider than half a cell, so a drag leaves a
            // continuous-looking trail.
            val radius = 14.dp.toPx()
            // Every recorded point clears a disc; gaps between widely spaced drag points stay
            // covered.
            strokes.forEach { stroke ->
                stroke.forEach { point ->
                    drawCircle(Color.Black, radius = radius, center = point, blendMode = BlendMode.Clear)
                }
            }
            // The live stroke is drawn too, so erasing shows while the finger is still down.
            currentStroke.forEach { point ->
                drawCircle(Color.Black, radius = radius, center = point, blendMode = BlendMode.Clear)
            }
        }

        // The hint shows only before any scratch and while the cover is still mostly opaque.
        if (coverAlpha.value > 0.5f && strokes.isEmpty() && currentStroke.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "\u2728 Scratch to reveal \u2728",
                    color = Color(0xFF6E6560),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = "Your coins reached a reward!",
                    color = Color(0xFF6E6560),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Confetti starts after the cover has faded, once `celebrate` is set by the effect above.
        if (celebrate) {
            PalViews.showConfetti(Modifier.matchParentSize() as d1.q_2, currentComposer as r0.o_2, 0)
        }
    }
}

@Composable
fun ResetTimerDialog(redemption: Redemption, onDismiss: () -> Unit) {
    // Starts dim at 0.3 and pulses to 1 and back every 1200 ms until the dialog leaves
    // composition.
    val glow = remember { Animatable(0.3f) }
    val now = remember { mutableStateOf(LocalDateTime.now()) }

    LaunchedEffect(Unit) {
        glow.animateTo(1f, infiniteRepeatable(tween(1200), RepeatMode.Reverse))
    }
    // Keep the shown time live while the dialog is open
    LaunchedEffect(Unit) {
        // The loop ends only when the effect is cancelled, which happens when the dialog leaves
        // composition.
        while (true) {
            delay(1000)
            now.value = LocalDateTime.now()
        }
    }

    // Turning off the platform width lets VoucherResult size itself, rather than using the system
    // dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        VoucherResult(glow, now, onDismiss, redemption)
    }
}

@Composable
fun RewardDialog(shop: CoinShop, reward: CoinReward, onRedeem: (Redemption?) -> Unit) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    // This scope is cancelled when the dialog leaves composition, which is why the refresh after
    // success is launched on the app scope instead.
    val coroutineScope = rememberCoroutineScope()

    // Digits only, up to six; Redeem needs at least four.
    val code = remember { mutableStateOf("") }
    val isRedeeming = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // A horizontal pixel offset for the PIN field, 0 when at rest.
    val progress = remember { Animatable(0f) }

    Dialog(
        onDismissRequest = {
            // A running redemption cannot be dismissed
            if (!isRedeeming.value) {
                // Dismissing by tapping outside or pressing back counts as a cancel and reports
                // null.
                onRedeem(null)
            }
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        RewardDialogContent(shop, reward, progress, onRedeem, code, error, context, coroutineScope, app, isRedeeming)
    }
}

@Composable
fun CoinIcon(size: Dp) {
    Canvas(modifier = Modifier.size(size)) {
        drawCircle(color = HighlightColor)
    }
}

/** A gap of [height] dp between rows. */
@Composable
fun VerticalSpacer(height: Float) {
    Spacer(Modifier.height(height.dp))
}

@Composable
fun RewardRow(
    icon: String,
    title: String,
    subtitle: String,
    coins: Int,
    highlighted: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(text = icon, style = MaterialTheme.typography.titleLarge)
        // Weight 1 takes the leftover width, so the amount always sits at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        if (highlighted) {
            Text(
                text = "\u2713 +$coins",
                color = LocalPalette.current.leaf.onContainer,
                fontWeight = FontWeight.Bold
            )
        } else {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(text = "+$coins", color = AccentColor, fontWeight = FontWeight.Bold)
                CoinIcon(18.dp)
            }
        }
    }
}

/** The loaded coin shops, each as an earn tab; while loading a spinner, and with no shop a hint. */
@Composable
fun PalCoinsContent(state: CoinsState?, loading: Boolean, go: (String) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The spinner appears only while nothing is loaded yet; an existing state stays visible
        // during a later refresh.
        if (state == null && loading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        } else if (state == null || state.shops.isEmpty()) {
            Text(
                text = "Pal Coins come with a shop's pal: scan the QR code at a shop that has one, and your healthy habits earn you rewards there.",
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            // Rules are what each kind of kept goal pays, e.g. "reels" to 10.
            val tasks = state.rules.mapValues { (it.value as? Int) ?: 0 }
            // All shops stack in this one scrolling column and share the same rules, invite amount
            // and device code.
            for (shop in state.shops) {
                EarnTabContent(shop, tasks, state.invite, state.deviceCode, go)
            }
        }
    }
}

/** The shop's pal, its name and the balance; a shop whose pal isn't the active one offers to switch. */
@Composable
fun ShopHeader(sprite: File?, shop: CoinShop, isActive: Boolean, pal: Pal?, app: PalsApp, palId: String, coins: Int) {
    // Decoded once per sprite file; a missing sprite or a failed decode leaves no image.
    val picture = remember(sprite) { sprite?.let { BitmapFactory.decodeFile(it.path) }?.asImageBitmap() }
    if (picture != null) {
        Image(picture, contentDescription = pal?.name, modifier = Modifier.size(96.dp))
    }
    Text(text = shop.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    Text(
        text = "with " + shop.palName,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        CoinIcon(28.dp)
        Text(text = "$coins", color = AccentColor, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
    }
    // Coins are earned only while the shop's pal is the active one.
    if (!isActive && pal != null) {
        // Saving the shop's pal id makes the settings flow emit, so isActive turns true and this
        // button disappears on recomposition.
        Button(onClick = { app.appSettings.updateSettings { (it as PalPrefs).copy(palId = palId) } }) {
            Text("Make ${shop.name} my pal")
        }
    }
}

/** A row per goal the shop pays for, ticked once today's coins for it are in. */
@Composable
fun EarnTodayList(app: PalsApp, tasks: Map<String, Int>, shop: CoinShop, activePal: Pal) {
    val settings by (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
    // Fixed when first composed, so a screen left open past midnight keeps the earlier day.
    val today = remember { LocalDate.now() }
    // Remembered with no key, so the water count is read once and does not update while the screen
    // stays open.
    val water = remember { app.careLog.dayLog(today).water.size }
    // Steps are collected live, so the progress text follows the counter.
    val steps by app.stepCounter.steps.collectAsState()
    // Each kind counts for the shop's pal only; the active pal's name says who is collecting.
    Text(
        text = activePal.name + " collects for you",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall
    )
    // Water always targets 8 glasses; a rule missing from the map pays 10.
    RewardRow("\ud83d\udca7", "8 glasses of water", "$water/8", tasks["water"] ?: 10, shop.earnedToday.contains("water"))
    // The steps row is shown only when a step sensor exists and permission is granted.
    if (app.stepCounter.hasSensor() && app.stepCounter.hasPermission()) {
        RewardRow(
            "\ud83d\udc5f",
            String.format(Locale.ENGLISH, "%,d", settings.stepGoal) + " steps",
            String.format(Locale.ENGLISH, "%,d", steps),
            tasks["steps"] ?: 10,
            shop.earnedToday.contains("steps")
        )
    }
    // A day kept under the reels goal is paid the day after.
    if (settings.goalOn) {
        // This row is never ticked, because its coins arrive a day later.
        RewardRow("\ud83c\udfac", "Under ${settings.reelGoal} min of reels", "counts tomorrow", tasks["reels"] ?: 10, false)
    }
}

/** The shop's rewards: one within reach and not yet scratched shows its scratch card first. */
@Composable
fun ShopRewardsList(shop: CoinShop, scratched: SnapshotStateList<String>, context: Context, onSelect: (CoinReward) -> Unit) {
    // With no rewards the loop below draws nothing, so this text is the only content.
    if (shop.rewards.isEmpty()) {
        Text(text = shop.palName + " is choosing its rewards. Keep collecting!", style = MaterialTheme.typography.bodyMedium)
    }
    for (item in shop.rewards) {
        val reward = item as CoinReward
        // Affordable when the balance covers the cost, e.g. 120 against 100.
        val affordable = shop.balance >= reward.coins
        // An affordable reward not yet scratched shows as a card; once revealed, its id is saved
        // and it becomes a plain row.
        if (affordable && !scratched.contains(reward.id)) {
            CoinBalanceCard(reward) {
                scratched.add(reward.id)
                context.getSharedPreferences("coins", Context.MODE_PRIVATE).edit()
                    .putStringSet("scratched", scratched.toSet()).apply()
            }
        } else {
            // Rows respond to taps only when affordable and the shop allows redeeming; otherwise
            // they are inert.
            Box(Modifier.fillMaxWidth().clickable(enabled = affordable && shop.canRedeem) { onSelect(reward) }) {
                // The subtitle counts the shortfall for unaffordable rewards, e.g. cost 150 with
                // balance 120 shows "30 more coins".
                RewardRow(
                    "\ud83c\udf81",
                    reward.title,
                    if (affordable) "Tap to redeem at the counter" else "${reward.coins - shop.balance} more coins",
                    reward.coins,
                    false
                )
            }
        }
    }
}

/** Shares the shop's invite link with the device's code; both pals get the invite coins. */
@Composable
fun InviteFriendsCard(shop: CoinShop, invitedCount: Int, context: Context, inviteCode: String) {
    Text(
        text = "Invite a friend to ${shop.name}: you both get $invitedCount Pal Coins when they join.",
        style = MaterialTheme.typography.bodyMedium
    )
    Button(onClick = ActionDispatcher(shop, context, inviteCode, 6)) {
        Text("Invite on WhatsApp")
    }
}

/** Rewards already taken at this shop, newest first, with when. */
@Composable
fun RedeemedRewardsList(shop: CoinShop) {
    for (item in shop.recent) {
        // Each entry must be a Pair, or the cast throws; both parts are shown with toString().
        val (title, at) = item as Pair<*, *>
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(text = "\u2705", style = MaterialTheme.typography.titleMedium)
            Column {
                Text(text = title.toString(), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                Text(text = at.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** Shown at the counter: the staff type the shop's PIN, which redeems the reward. */
@Composable
fun RewardDialogContent(
    shop: CoinShop,
    reward: CoinReward,
    progress: Animatable<Float, AnimationVector1D>,
    onRedeem: (Redemption?) -> Unit,
    code: MutableState<String>,
    error: MutableState<String?>,
    context: Context,
    coroutineScope: CoroutineScope,
    app: PalsApp,
    isRedeeming: MutableState<Boolean>
) {
    // Rounded card with outer padding, used because the dialog gives up the platform width.
    Surface(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(28.dp)) {
        Column(
            modifier = Modifier.padding(22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = "Show this to the staff at ${shop.name}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
            // The PIN field below keeps only digits and cuts input to six, e.g. "12a34567" becomes
            // "123456". It is disabled while a redemption runs.
            Text(text = "\ud83c\udf81 " + reward.title, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
            // The field shakes sideways after a refused PIN (createPal animates progress).
            OutlinedTextField(
                value = code.value,
                onValueChange = { typed -> code.value = typed.filter { it.isDigit() }.take(6) },
                modifier = Modifier.graphicsLayer { translationX = progress.value },
                label = { Text("Staff PIN") },
                singleLine = true,
                enabled = !isRedeeming.value,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            )
            // Appears only when an error message is set, and is cleared again on each Redeem
            // press.
            error.value?.let { Text(text = it, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Cancel reports null, but is disabled while a redemption is running.
                TextButton(onClick = { onRedeem(null) }, enabled = !isRedeeming.value) { Text("Cancel") }
                // Enabled only for 4 to 6 digits and no redemption in flight. Setting isRedeeming
                // first disables both buttons and the field before createPal runs.
                Button(
                    onClick = {
                        isRedeeming.value = true
                        error.value = null
                        // A redeemed reward changes the balance and the recent list, so the shops are
                        // fetched again (on the app's scope: the dialog leaves with the result).
                        val redeemed: (Redemption) -> Unit = {
                            app.appScope.launch { app.palCoinSync.refreshPalState() }
                            onRedeem(it)
                        }
                        coroutineScope.launch { createPal(app, reward, code, redeemed, context, progress, error, isRedeeming) }
                    },
                    enabled = !isRedeeming.value && code.value.length >= 4
                ) { Text("Redeem") }
            }
        }
    }
}
