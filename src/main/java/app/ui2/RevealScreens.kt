/*
 * Builds Compose screens for a gift-style reveal: a tap gate that plays a gift's opening frames
 * before fading in content, a waiting screen with a tappable paw and an estimated progress bar,
 * and a full-screen dialog prompt that joins them. RevealCard steps through remembered flags in
 * order: a tap sets clicked, one effect then sets animating, another runs the frame value to 1,
 * and the first effect waits for that before showing content and calling onRevealed. GiftPrompt
 * looks up the active pal and one of its animations through AppServices and places
 * GiftPromptContent inside SafeAreaBox. The reveal callback sets a seeing flag, which shows the
 * "See it" button. With reduced motion, most animations snap to their end values or are skipped.
 */
package app.ui2

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.common.PalAnimationView
import app.pal.Keyed
import app.pal.Pal
import app.services.AppServices
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Default teases for WaitingScreen. The tap count is incremented before it indexes this list
 * modulo its size, so with these six lines taps 1 to 6 show indices 1, 2, 3, 4, 5 and then 0.
 */
val teaseMessages = listOf(
    "Hehe, that tickles! 😄",
    "Woof! 🐶",
    "No peeking! 🙈",
    "Almost… 💫",
    "Shh, it's a surprise 🤫",
    "Patience, it's worth it ✨"
)

/**
 * Lines in the form WaitingScreen takes for its lines parameter. That screen shows one line per
 * 3200 ms slot and wraps back to the start.
 */
val loadingMessages = listOf(
    "Looking closely at your photo…",
    "Mixing the colours…",
    "Sketching that smile…",
    "Getting the eyes just right…",
    "Adding a little sparkle ✨",
    "Wrapping your gift…",
    "Tying the ribbon 🎀",
    "Almost there…"
)

// Main text colour on the gift backdrop
val disabledTint = Color(0xFFFFF6E9)

// Secondary text colour on the gift backdrop
val mutedColor = Color(0xFFE6CFC6)

/// Reveal card with the gift gate, filling the available width.
@Composable
fun RevealPanel(
    modifier: Modifier,
    title: String,
    subtitle: String? = null,
    onRevealed: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Fixes the gift at 340 dp and requires a tap before it opens. readyBadge = true selects the
    // backdrop colours disabledTint and mutedColor for the texts.
    RevealCard(
        giftTitle = title,
        modifier = modifier.fillMaxWidth(),
        giftSize = 340f,
        frameHeight = 0f,
        giftSubtitle = subtitle,
        gateOnTap = true,
        readyBadge = true,
        onRevealed = onRevealed,
        content = content
    )
}

// MARK: - Reveal card (gift gate → reveal)

@Composable
fun RevealCard(
    giftTitle: String,
    modifier: Modifier,
    giftSize: Float,
    frameHeight: Float,
    giftSubtitle: String?,
    gateOnTap: Boolean,
    readyBadge: Boolean,
    onRevealed: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // This is read on every composition, but the remembered Animatables below take their starting
    // values from it only on first composition.
    val reducedMotion = LocalReducedMotion.current

    // Gift animation frames are optional assets. With reduced motion the gate works without them.
    val back = rememberAssetDrawable("reveal/gift_open_back.webp")
    val front = rememberAssetDrawable("reveal/gift_open_front.webp")
    // Both drawables stay null until rememberAssetDrawable finishes decoding them, and they remain
    // null if decoding fails. Reduced motion counts as having frames regardless.
    val hasFrames = reducedMotion || (back != null && front != null)

    // Set by the reveal effect below once clicked is true. Its change of key restarts both
    // tap-driven effects.
    val animating = remember { mutableStateOf(false) }
    // When gateOnTap is false this starts true, so the reveal sequence begins without a tap.
    val clicked = remember { mutableStateOf(!gateOnTap) }
    // Once true, the content box replaces the gift drawables.
    val revealed = remember { mutableStateOf(false) }
    val contentAlpha = remember { Animatable(if (reducedMotion) 1f else 0f) }
    val textAlpha = remember { Animatable(if (reducedMotion) 1f else 0f) }
    // Opening progress from 0 to 1. It drives the front layer's fade, and reaching 1 releases the
    // reveal effect.
    val frame = remember { Animatable(0f) }
    val sparkling = remember { mutableStateOf(false) }
    // The gift is offset by entrance times its own height, so -1 starts it one full height above
    // its place and 0 is at rest.
    val entrance = remember { Animatable(if (reducedMotion) 0f else -1f) }

    // Keyed on hasFrames, so this runs again whenever that value flips. Without frames it marks
    // the gate both clicked and revealed, sets both alphas to 1 and calls onRevealed. With frames
    // and full motion it springs the gift down from above.
    LaunchedEffect(hasFrames) {
        if (!hasFrames) {
            // Nothing to unwrap: show the reveal right away.
            clicked.value = true
            revealed.value = true
            contentAlpha.snapTo(1f)
            textAlpha.snapTo(1f)
            onRevealed()
        } else if (!reducedMotion) {
            entrance.animateTo(0f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
        }
    }
    // With reduced motion the frame value jumps straight to 1. Otherwise animateTo runs with its
    // default spec.
    LaunchedEffect(animating.value, clicked.value) {
        // Plays the opening frames while the gift is being unwrapped.
        if (animating.value) {
            if (reducedMotion) frame.snapTo(1f) else frame.animateTo(1f)
        }
    }
    // This effect has two passes. The first run after a tap only sets animating and returns. The
    // key change restarts it, and the second run waits for the frame to finish. It then sets
    // revealed first so the content is composed at alpha 0, fades the content and then the texts,
    // and calls onRevealed after both fades finish.
    LaunchedEffect(animating.value, clicked.value) {
        // An untapped gate waits here. Any rerun after the reveal does nothing, so onRevealed
        // fires only once from this effect.
        if (!clicked.value || revealed.value) return@LaunchedEffect
        if (!animating.value) {
            animating.value = true
            return@LaunchedEffect
        }
        // first suspends until the snapshot of frame.value first reaches 1, then it completes.
        snapshotFlow { frame.value }.first { it >= 1f }
        revealed.value = true
        if (gateOnTap && !reducedMotion) sparkling.value = true
        contentAlpha.animateTo(1f)
        textAlpha.animateTo(1f)
        onRevealed()
    }

    // Pulses the tap hint between 0.45 and 1 over 700 ms each way, so one full cycle takes 1400
    // ms.
    val hintAlpha = rememberInfiniteTransition("tapHint").animateFloat(
        initialValue = 0.45f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(700, easing = AnimationEasings.EASE_IN_OUT), RepeatMode.Reverse),
        label = "hint"
    )

    val disabledColor = if (readyBadge) disabledTint else MaterialTheme.colorScheme.onSurface
    val subtitleColor = if (readyBadge) mutedColor else MaterialTheme.colorScheme.onSurfaceVariant

    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            // The weight gives the tap area all the column height not used by the texts. The
            // clickable is enabled only while the gate is closed and has frames, so taps after the
            // first do nothing. indication = null shows no ripple.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = hasFrames && !clicked.value,
                        onClick = { clicked.value = true }
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (revealed.value) {
                    Box(
                        Modifier.fillMaxSize().graphicsLayer { alpha = contentAlpha.value },
                        contentAlignment = Alignment.Center,
                        content = content
                    )
                } else {
                    // With the medium-bouncy spring, entrance can briefly go past 0, so the gift
                    // dips below its rest position before it settles.
                    val giftModifier = Modifier.size(giftSize.dp).graphicsLayer {
                        translationY = entrance.value * size.height
                    }
                    // Back and front are composed into the same centred box. Front comes later, so
                    // it sits on top.
                    if (back != null) {
                        AnimatedDrawable(back, animating.value, giftModifier)
                    }
                    if (front != null) {
                        // The front layer fades from alpha 1 to 0 as frame goes from 0 to 1, which
                        // leaves only the back layer at the end.
                        AnimatedDrawable(front, animating.value, giftModifier.graphicsLayer { alpha = 1f - frame.value })
                    }
                }
            }
            // Before the tap, only the pulsing hint shows. After the tap, or without frames, the
            // title shows and fades in with textAlpha.
            if (hasFrames && !clicked.value) {
                Text(
                    "Tap to open your gift 🎁",
                    modifier = Modifier.graphicsLayer { alpha = hintAlpha.value },
                    color = disabledColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            } else {
                Text(
                    giftTitle,
                    modifier = Modifier.graphicsLayer { alpha = textAlpha.value },
                    color = disabledColor,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
            // The subtitle fades with the same textAlpha as the title.
            if (giftSubtitle != null) {
                Text(
                    giftSubtitle,
                    modifier = Modifier.padding(horizontal = 12.dp).graphicsLayer { alpha = textAlpha.value },
                    color = subtitleColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        // Composed after the column, so it draws on top of it. matchParentSize covers the card
        // without changing its measured size.
        if (sparkling.value) {
            SparkleBurst(Modifier.matchParentSize())
        }
    }
}

/**
 * Only an AnimatedImageDrawable is started or stopped; other drawables are shown as still images.
 * A change to either key first disposes the old effect, which stops playback, and then applies the
 * new visible state. The update block sets the drawable again on every recomposition.
 */
@Composable
fun AnimatedDrawable(drawable: Drawable, visible: Boolean, modifier: Modifier) {
    // Runs the animated drawable while the flag is set and stops it otherwise.
    DisposableEffect(drawable, visible) {
        val animated = drawable as? AnimatedImageDrawable
        if (visible) animated?.start() else animated?.stop()
        onDispose { animated?.stop() }
    }
    AndroidView(
        factory = { ImageView(it).apply { adjustViewBounds = true } },
        modifier = modifier,
        update = { it.setImageDrawable(drawable) }
    )
}

// MARK: - Loading / GiftPrompt / FadeContent / SafeAreaBox

@Composable
fun SafeAreaBox(onDismiss: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) {
    // Pads a full-screen dialog by the system-bar and cutout insets of the root window. Back press
    // dismisses it only when onDismiss is given. A tap outside never dismisses it.
    val view = LocalView.current
    val density = LocalDensity.current
    // The insets are read once per view. Later changes to the insets are not picked up until the
    // view changes. Missing insets count as 0.
    val insets = remember(view) {
        ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
    }
    val top = with(density) { (insets?.top ?: 0).toDp() }
    val bottom = with(density) { (insets?.bottom ?: 0).toDp() }
    Dialog(
        onDismissRequest = { onDismiss?.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = onDismiss != null,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The dialog does not fit system windows, so this padding is what keeps the content clear
        // of the bars.
        Box(
            Modifier.fillMaxSize().padding(top = top, bottom = bottom),
            content = content
        )
    }
}

/**
 * Shows the gift dialog for the pal whose id is in the app settings. "Later" doubles as the
 * dismiss action for back press.
 */
@Composable
fun GiftPrompt(title: String?, onSee: () -> Unit, onLater: () -> Unit) {
    val ctx = LocalContext.current
    // Neither remember has keys, so the services, the active pal and its animation are looked up
    // once while this prompt stays composed.
    val app = remember { AppServices.from(ctx) }
    val active = remember { app.palGroups.find(app.appSettings.settings.palId) }
    // Prefer the idle animation of the active pal, else its first one.
    val animation = remember {
        if (active == null) {
            null
        } else {
            app.palGroups.findActSource(active, "idle")
                ?: app.palGroups.availableActs(active).firstOrNull()
                    ?.let { app.palGroups.findActSource(active, it) }
        }
    }
    // Owned here and passed down, so the reveal callback deep inside the content can switch on the
    // "See it" button.
    val seeing = remember { mutableStateOf(false) }

    SafeAreaBox(onDismiss = onLater) {
        GiftPromptContent(title, active, seeing, animation, onSee, onLater)
    }
}

/**
 * Enters with a 300 ms fade and a 380 ms slide up from a quarter of its own height below. Leaving
 * uses AnimatedVisibility's default exit. The optional label sits above the content.
 */
@Composable
fun FadeContent(visible: Boolean, label: String? = null, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(300)) + slideInVertically(tween(380, easing = AnimationEasings.EASE_OUT)) { it / 4 }
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (label != null) {
                Text(label, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
            }
            content()
        }
    }
}

/**
 * Animates a waiting state from a wall-clock start time. lines must not be empty, and teases must
 * not be empty if the paw can be tapped, because both are indexed modulo their size.
 */
@Composable
fun WaitingScreen(
    lines: List<String>,
    startedAtMs: Long,
    modifier: Modifier = Modifier,
    expectedMs: Long = 35000L,
    pawSize: Float,
    caption: String = "Tap the puppy while you wait 🐾",
    teases: List<String> = teaseMessages,
    noPhotos: Boolean = false
) {
    val color = if (noPhotos) disabledTint else MaterialTheme.colorScheme.onSurface
    val sub = if (noPhotos) mutedColor else MaterialTheme.colorScheme.onSurfaceVariant
    val reducedMotion = LocalReducedMotion.current
    val scope = rememberCoroutineScope()

    // Because the loop runs every frame, recomposition repeats every frame while the screen is
    // shown. The loop ends only when the effect leaves composition.
    val ticker = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(Unit) {
        // Refresh the clock every frame so the line and the progress keep moving.
        while (true) {
            withFrameMillis { }
            ticker.longValue = System.currentTimeMillis()
        }
    }
    val elapsedFallback = ticker.longValue - startedAtMs
    // Clamps to 0 when startedAtMs lies in the future.
    val elapsed = if (elapsedFallback < 0L) 0L else elapsedFallback
    val milestoneInterval = 3200L
    // Example: elapsed 7000 ms gives 7000 / 3200 = 2, so with eight lines the third line shows
    // until 9600 ms.
    val idx = (elapsed / milestoneInterval % lines.size).toInt()
    val msg = lines[idx]

    // Progress = 1 - e^(-elapsed/τ) with τ = 0.75 × expected, mapped onto 4%..96% and capped at 96%
    // so the last bit "lands" with the reveal.
    val fraction = (1.0f - exp(-elapsed / (expectedMs * 0.75)).toFloat()) * 0.92f + 0.04f
    // With expectedMs 35000, τ is 26250. Elapsed 0 gives 0.04, and elapsed 26250 gives (1 − e⁻¹) ×
    // 0.92 + 0.04 ≈ 0.62. The formula only approaches 0.96, so the cap guards its limit.
    val pct = if (fraction > 0.96f) 0.96f else fraction

    // This 3200 ms cycle runs from when the transition starts, not from startedAtMs. The puppy's
    // motion is therefore not aligned with the line changes.
    val transition = rememberInfiniteTransition("pawWait")
    val cycle = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(3200, easing = LinearEasing)),
        label = "cycle"
    )
    // One full turn of the halo every 6000 ms.
    val spin = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(6000, easing = LinearEasing)),
        label = "spin"
    )

    // Within each cycle the puppy peeks up, wiggles, holds and settles back down.
    val phase = cycle.value
    // Within the cycle, peek stays 0 up to 0.15, eases up over 0.15 to 0.45, holds at 1 up to 0.78
    // and eases back down over the last 0.22. For example, phase 0.3 feeds 0.5 into the easing.
    // With reduced motion the puppy stays fully up.
    val peek = if (!reducedMotion) {
        if (phase < 0.15f) {
            0f
        } else if (phase < 0.45f) {
            AnimationEasings.EASE_IN_OUT.transform(((phase - 0.15f) / 0.3f).coerceIn(0f, 1f))
        } else if (!(phase < 0.78f)) {
            1f - AnimationEasings.EASE_IN_OUT.transform(((phase - 0.78f) / 0.22f).coerceIn(0f, 1f))
        } else {
            1f
        }
    } else {
        1f
    }
    // A half sine over phases 0.5 to 0.7. It peaks at 1 at phase 0.6, which with the ×6 below
    // tilts the paw at most 6 degrees.
    val wiggle = if (!reducedMotion && phase >= 0.5f && phase <= 0.7f) {
        sin((phase - 0.5f) * PI / 0.2f).toFloat()
    } else {
        0f
    }
    // One full sine per cycle mapped to the range 0 to 1. For example, phase 0.25 gives 1, which
    // makes the halo alpha 0.4.
    val glow = if (reducedMotion) 0.5f else sin(phase * 2 * PI).toFloat() * 0.5f + 0.5f

    val pawScale = remember { Animatable(1f) }
    // Each entry is the wall-clock birth time of one tap particle.
    val particles = remember { mutableStateListOf<Long>() }
    val teaseText = remember { mutableStateOf<String?>(null) }
    val taps = remember { mutableIntStateOf(0) }
    // Shared by the cleanup loop and the particle drawing, so ages are measured against one clock.
    val frameTime = remember { mutableLongStateOf(0L) }
    // The effect exists only while particles remain. Its size key restarts it on each new tap.
    // When the list empties, the branch drops out and the effect is disposed.
    if (particles.isNotEmpty()) {
        LaunchedEffect(particles.size) {
            // Advance the tap particles until all of them have faded out.
            while (particles.isNotEmpty()) {
                withFrameMillis { }
                frameTime.longValue = System.currentTimeMillis()
                particles.removeAll { frameTime.longValue - it > 1200L }
            }
        }
    }
    val accent = MaterialTheme.colorScheme.primary

    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box is 1.45 times the paw size, leaving room around the paw for the halo and the
        // rising particles.
        Box(Modifier.size((1.45f * pawSize).dp), contentAlignment = Alignment.Center) {
            Canvas(Modifier.fillMaxSize()) {
                // Halo ring behind the puppy; it breathes with the cycle and turns unless motion is reduced.
                rotate(if (reducedMotion) 0f else spin.value) {
                    drawArc(
                        color = Color.White.copy(alpha = 0.15f + 0.25f * glow),
                        startAngle = 0f,
                        sweepAngle = 300f,
                        useCenter = false,
                        style = Stroke(width = 3.dp.toPx())
                    )
                }
            }
            val pawColor = Color(
                if (noPhotos) 0xFFB98A93 else if (LocalPalette.current.dark) 0xFF8A5F69 else 0xFF472C34
            )
            val interactionSource = remember { MutableInteractionSource() }
            // The tap handler bumps the count, picks the next tease, adds a particle and, with
            // full motion, bounces the paw. Scale and wiggle rotation come from the graphics
            // layer.
            PawIcons.drawPaw(
                peek,
                0,
                0,
                pawColor.value.toLong(),
                Modifier
                    .size(pawSize.dp)
                    .graphicsLayer {
                        scaleX = pawScale.value
                        scaleY = pawScale.value
                        rotationZ = wiggle * 6f
                    }
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            taps.intValue += 1
                            teaseText.value = teases[taps.intValue % teases.size]
                            particles.add(System.currentTimeMillis())
                            if (!reducedMotion) {
                                // The coroutine runs in the composable's scope, so the bounce
                                // outlives the click handler. snapTo cancels a bounce still
                                // running from an earlier tap.
                                scope.launch {
                                    pawScale.snapTo(0.9f)
                                    pawScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
                                }
                            }
                        }
                    ) as d1.q_2,
                currentComposer as r0.o_2
            )
            if (particles.isNotEmpty()) {
                Canvas(Modifier.fillMaxSize()) {
                    // Each particle rises from the centre by up to half the box height and fades
                    // over 1200 ms. For example, a particle born 600 ms ago has age 0.5, alpha 0.5
                    // and an offset of a quarter of the height.
                    particles.forEach { born ->
                        val age = ((frameTime.longValue - born) / 1200f).coerceIn(0f, 1f)
                        drawCircle(
                            color = accent.copy(alpha = 1f - age),
                            radius = 6.dp.toPx(),
                            center = Offset(center.x, center.y - age * size.height / 2f)
                        )
                    }
                }
            }
        }
        val tease = teaseText.value
        if (tease != null) {
            // Keyed on the tap count as well as the text, so every tap restarts the 3200 ms timer,
            // even when the same tease repeats.
            LaunchedEffect(tease, taps.intValue) {
                delay(3200L)
                teaseText.value = null
            }
            Text(
                tease,
                color = if (noPhotos) Color(0xFFFFD56B) else MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // The transition runs only when msg changes, once per 3200 ms slot. The new line enters
        // from below while the old one leaves upward.
        AnimatedContent(
            targetState = msg,
            transitionSpec = {
                if (reducedMotion) {
                    fadeIn() togetherWith fadeOut()
                } else {
                    (fadeIn() + slideInVertically { it / 2 }) togetherWith (fadeOut() + slideOutVertically { -it / 2 })
                }
            },
            label = "waitLine"
        ) { line ->
            Text(line, color = color, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        }
        LinearProgressIndicator(
            progress = { pct },
            modifier = Modifier.fillMaxWidth(0.8f).height(8.dp).clip(RoundedCornerShape(4.dp)),
            color = if (noPhotos) Color(0xFFF2B233) else MaterialTheme.colorScheme.primary,
            trackColor = if (noPhotos) Color.White.copy(alpha = 0.15f) else MaterialTheme.colorScheme.surfaceVariant
        )
        Text(caption, color = sub, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Decodes an asset on the IO dispatcher. The result is null until decoding finishes and stays null
 * if decoding throws. Decoding runs again only when path changes.
 */
@Composable
fun rememberAssetDrawable(path: String): Drawable? {
    val context = LocalContext.current
    return produceState<Drawable?>(initialValue = null, path) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                ImageDecoder.decodeDrawable(ImageDecoder.createSource(context.assets, path))
            }.getOrNull()
        }
    }.value
}

/** Twelve sparkles flying out from the middle and fading, once, over 900 ms. */
@Composable
fun SparkleBurst(modifier: Modifier) {
    // The burst plays on entering composition. RevealCard composes it only while sparkling is
    // true, so there it plays once per reveal.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) { progress.animateTo(1f, tween(900, easing = AnimationEasings.EASE_OUT)) }
    val colors = listOf(Color(0xFFFFD56B), disabledTint, Color(0xFFF2B233))
    Canvas(modifier) {
        val t = progress.value
        // The reach grows to half the smaller side while the radius shrinks from 8 dp to 2 dp. At
        // t = 0.5 the dots sit a quarter of the way out and are 5 dp across in radius.
        val reach = size.minDimension / 2f * t
        for (i in 0 until 12) {
            // Spaces the twelve dots 30 degrees apart.
            val angle = i * 2 * PI / 12
            drawCircle(
                color = colors[i % colors.size].copy(alpha = 1f - t),
                radius = (1f - t) * 6.dp.toPx() + 2.dp.toPx(),
                center = Offset(center.x + cos(angle).toFloat() * reach, center.y + sin(angle).toFloat() * reach)
            )
        }
    }
}

/**
 * The gift prompt on its backdrop: the gift gate, which opens onto the active pal's [animation],
 * then "See it" once [seeing] is set by the reveal, and "Later".
 */
@Composable
fun GiftPromptContent(
    title: String?,
    active: Pal?,
    seeing: MutableState<Boolean>,
    animation: Keyed?,
    onSee: () -> Unit,
    onLater: () -> Unit
) {
    // The weight gives the reveal panel all the height not used by the buttons, so the buttons
    // stay pinned below it.
    Column(
        Modifier.fillMaxSize().background(Color(0xFF2B1B22)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Falls back to a generic title. The subtitle appears only when there is an active pal.
        RevealPanel(
            modifier = Modifier.weight(1f),
            title = title ?: "A gift for you",
            subtitle = active?.let { "From " + it.name },
            onRevealed = { seeing.value = true }
        ) {
            PalAnimationView(animation, Modifier.fillMaxSize(0.8f))
        }
        // Shown only after onRevealed has set seeing, while "Later" is available from the start.
        if (seeing.value) {
            PalButton("See it", onClick = onSee, tint = PalTint.Sun, full = true)
        }
        TextButton(onClick = onLater) { Text("Later", color = mutedColor) }
    }
}
