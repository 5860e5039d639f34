package app.ui2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.common.PalAnimationView
import app.model.PalAnimation
import app.pal.ShopPlan
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.overlay.OverlayService

@Composable
fun renderBuddyCard(
    wallpaper: ImageBitmap?,
    anim: PalAnimation,
    nx: Float,
    ny: Float,
    palSizeDp: Int,
    note: String?,
    onPicked: (Float, Float) -> Unit
) {
    val config = LocalConfiguration.current
    // The card is a 160dp wide miniature of the real screen
    val cardW = 160f
    // Clamped to 1 so the divisions below never divide by zero when the screen width reports 0.
    val w = config.screenWidthDp.coerceAtLeast(1)
    val h = config.screenHeightDp
    // The card keeps the screen's aspect ratio at 160dp wide. A 400x800dp screen gives a cardH of
    // 800 / 400 * 160 = 320, and an 80dp pal gives a buddySize of 32.
    val cardH = h.toFloat() / w * cardW
    val buddySize = palSizeDp.toFloat() / w * cardW
    // Seeded from nx and ny only on first composition. Later changes to nx or ny do not move the
    // buddy on the card.
    var px by remember { mutableFloatStateOf(nx) }
    var py by remember { mutableFloatStateOf(ny) }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .size(cardW.dp, cardH.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .border(2.dp, LocalPalColors.current.border, RoundedCornerShape(20.dp))
                .pointerInput(Unit) {
                    // onPicked fires only when the drag ends, with the final fractions clamped to
                    // 0..1. Keying pointerInput on Unit keeps one detector across recompositions,
                    // and it reads px and py through state.
                    detectDragGestures(onDragEnd = { onPicked(px, py) }) { change, drag ->
                        change.consume()
                        // px is a fraction of the horizontal travel (cardW - buddySize), not of
                        // the card width. At px = 1 the buddy's right edge sits on the card's
                        // right edge.
                        px = (px + drag.x / (cardW - buddySize).dp.toPx()).coerceIn(0f, 1f)
                        py = (py + drag.y / cardH.dp.toPx()).coerceIn(0f, 1f)
                    }
                }
        ) {
            if (wallpaper != null) {
                Image(wallpaper, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
            Text(
                "12:30",
                Modifier.align(Alignment.TopCenter).padding(top = (cardH * 0.14f).dp),
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium
            )

            PalAnimationView(
                anim,
                Modifier.offset(x = (px * (cardW - buddySize)).dp, y = (py * cardH - buddySize).dp).size(buddySize.dp)
            )

            if (note != null) {
                // This puts the bubble's left edge 34dp left of the buddy's centre, kept between
                // 4dp and cardW - 72 = 88dp. With buddySize 32 and px 0.5 that is 16 + 64 - 34 =
                // 46dp.
                val bubbleX = (buddySize / 2 + px * (cardW - buddySize) - 34).dp.coerceIn(4.dp, (cardW - 72).dp)
                // The bubble sits 20dp above the buddy's top, but never higher than 2dp from the
                // card top.
                val bubbleY = (py * cardH - buddySize - 20).dp.coerceAtLeast(2.dp)
                Text(
                    text = note,
                    modifier = Modifier
                        .offset(x = bubbleX, y = bubbleY)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color(0xFF3B2A26), RoundedCornerShape(8.dp))
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    color = Color(0xFF2B2330),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
@Composable
fun observeResumeCount(): Int {
    val n = remember { mutableIntStateOf(0) }
    val lifecycle = LocalLifecycleOwner.current
    // Keyed on the owner, so the observer is re-registered if the owner changes. A newly added
    // observer is also sent the events up to the current state, so an already resumed screen
    // counts once at once.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) n.intValue++
        }
        lifecycle.lifecycle.addObserver(observer)
        onDispose { lifecycle.lifecycle.removeObserver(observer) }
    }
    // Reading intValue here makes the caller recompose on every resume.
    return n.intValue
}

@Composable
fun meScreen(resumeCount: Int, go: (String) -> Unit) {
    val context = LocalContext.current
    val app = remember { PalsApp.from(context) }
    val session by app.profile.state.collectAsState()
    val active by app.account.state.collectAsState()
    val focus by app.pals.version.collectAsState()
    val ownedIds = session.selectedPalId
    val focusValue = focus.toInt()
    // The pal is looked up again when the selected id or the pals version changes.
    val buddy = remember(ownedIds, focusValue) {
        app.pals.find(session.selectedPalId)
    }
    var editing by remember { mutableStateOf(false) }
    // Runs once each time this screen enters composition.
    LaunchedEffect(Unit) { app.refresh() }
    showTitledScaffold("Me", null, null) {
        val name = buddy?.name ?: "Buddy"
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            section("Buddy name") {
                Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("✏️", fontSize = 22.sp)
                    Spacer(Modifier.width(10.dp))
                    Text("Friend's name: $name", style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                    PalButton("Rename", onClick = { editing = true }, tint = PalTint.Grape, compact = true)
                }
            }
        }
    }
    if (editing) {
        // Remembered inside the if, so the draft is dropped on close and reseeded from the
        // nickname each time the dialog opens.
        var draft by remember { mutableStateOf(session.nickname) }
        AlertDialog(
            onDismissRequest = { editing = false },
            confirmButton = {
                TextButton(onClick = {
                    app.profile.setNickname(draft)
                    editing = false
                }) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = { editing = false }) { Text("Cancel") }
            },
            title = { Text("Rename your buddy") },
            text = {
                OutlinedTextField(
                    value = draft,
                    onValueChange = { draft = it },
                    placeholder = { Text(buddy?.name ?: "Buddy") }
                )
            }
        )
    }
}
/**
 * Order matters. A starter plan is always Leaf, and a seasonal plan with the all-animations
 * feature gets Grape, not Tangerine.
 */
fun colorForPlan(plan: ShopPlan): PalTint = when {
    plan.kind == "starter" -> PalTint.Leaf
    plan.hasAllAnimsFeature() -> PalTint.Grape
    plan.kind == "seasonal" -> PalTint.Tangerine
    else -> PalTint.Sky
}
@Composable
fun stepScreen(step: String, onNext: () -> Unit) {
    val context = LocalContext.current
    val app = remember { PalsApp.from(context) }
    val session by app.profile.state.collectAsState()
    val buddyName = remember(session.selectedPalId) { app.pals.find(session.selectedPalId)?.name ?: "Buddy" }

    // Counts resumes so the overlay permission is checked again after returning from settings
    val resume = remember { mutableIntStateOf(0) }
    val lifecycle = LocalLifecycleOwner.current
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) resume.intValue++
        }
        lifecycle.lifecycle.addObserver(observer)
        onDispose { lifecycle.lifecycle.removeObserver(observer) }
    }
    // The overlay permission is queried again only when the resume count changes.
    val granted = remember(resume.intValue) { Settings.canDrawOverlays(context) }

    var running by remember { mutableStateOf(false) }
    var launchedOverlay by remember { mutableStateOf(false) }

    // launchedOverlay makes this auto-start happen at most once, including when the permission
    // turns on after a return from settings.
    LaunchedEffect(granted, launchedOverlay) {
        if (granted && !launchedOverlay) {
            launchedOverlay = true
            OverlayService.start(context)
            running = true
        }
    }

    val title = if (running) "$buddyName is on your screen! 🎉" else "Meet $buddyName 👋"
    val body = if (running) "Go to your home screen or open any app: " + buddyName +
        " is walking around there for a minute. Tap them, drag them, say hi!"
    else buddyName + " lives on top of your apps: walking, dancing, and reminding you to " +
        "drink water. Let them out for a minute?"

    OnboardingStepCard(PalTint.Leaf, step, "walk", title, body) {
        if (running) {
            PalButton("Done", onClick = onNext, tint = PalTint.Leaf, full = true)
        } else {
            PalButton("Bring $buddyName out!", emoji = "sparkle", onClick = {
                if (granted) {
                    OverlayService.start(context)
                    running = true
                } else {
                    // NEW_TASK lets a non-activity context start the settings screen. The package
                    // URI opens this app's entry directly.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${context.packageName}")
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }, tint = PalTint.Leaf, full = true)
        }
    }
}
