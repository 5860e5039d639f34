/*
 * Drives the first-run flow from one saved integer step: an intro pager of four pages, then setup
 * steps 1 to 6. Any step value outside 1..6, such as the default startAt of 0, shows the intro
 * pager, and that pager's Skip or Let's go! sets the step to 1. Each setup step's Next moves one
 * step up, Skip on steps 2 to 4 jumps to 6, and step 6 hands control back through onDone. System
 * back lowers the step by one while it is above startAt. stepLabel numbers the steps from the
 * first one shown.
 */
@file:JvmName("OnboardingKt")

package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.pal.Pal
import app.pal.PalRepository
import app.services.AppServices
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.launch

/**
 * OnboardingPageView reads each entry's code as an index into the pal list, its name as the
 * animation to play, its tint for the colours, and its pair as the two emojis. The list's size
 * sets both the pager's page count and the number of dots. Its last index marks the page that
 * shows the terms and Let's go!.
 */
@JvmField
val onboardingPages: List<ActionParams> = listOf(
    ActionParams(
        0,
        "happy",
        PalTint.Leaf,
        "leaf",
        "Meet the pals",
        "Buddy, Joey, Clover and Pandu live on your screen, on top of any app you use.",
        Pair("✨", "🐾")
    ),
    ActionParams(
        1,
        "water",
        PalTint.Sky,
        "sky",
        "Looks after you",
        "Water breaks, meal times and eye rests, with a friendly nudge at the right moment.",
        Pair("💧", "🍽️")
    ),
    ActionParams(
        2,
        "insta",
        PalTint.Tangerine,
        "tangerine",
        "Joins in the fun",
        "Scrolls reels with you, gets dizzy if you scroll too long, and cheers when you stop.",
        Pair("📱", "😵")
    ),
    ActionParams(
        3,
        "dance",
        PalTint.Grape,
        "grape",
        "Make it yours",
        "Keep a streak, unlock new animations in the Store, or turn a photo of anyone into your own pal.",
        Pair("🎨", "⭐")
    )
)

/**
 * startAt seeds the step and is also the lowest step that back can reach. A startAt of 0 begins at
 * the intro pager.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnboardingScreen(
    onDone: () -> Unit,
    startAt: Int = 0
) {
    // rememberSaveable keeps the step across configuration changes and recreation, so rotating the
    // device mid-flow does not restart the flow.
    val step = rememberSaveable {
        mutableIntStateOf(startAt)
    }
    // This is the number the labels count from. With startAt 0 or 1 it is 1, so step 3 reads "Step
    // 3 of 6". With startAt 4, step 5 reads "Step 2 of 3".
    val firstStep = kotlin.math.max(startAt, 1)
    // Back is handled here only above startAt; at startAt it goes to whatever hosts this screen.
    // With startAt 0, back on step 1 sets the step to 0, which shows the intro pager.
    BackHandler(enabled = step.intValue > startAt) {
        setStep(step.intValue - 1, step)
    }
    when (step.intValue) {
        // Steps 1 and 5 take no onSkip; Skip on steps 2 to 4 jumps to the last step (the step lambdas
        // of the first commit, StepAction, go to 6 from there), and system back walks back.
        1 -> PalsScreens.stepScreen(
            step = stepLabel(firstStep = firstStep, stepNumber = 1),
            onNext = { setStep(2, step) }
        )
        2 -> restEyesStep(
            step = stepLabel(firstStep = firstStep, stepNumber = 2),
            onSkip = { setStep(6, step) },
            onNext = { setStep(3, step) }
        )
        3 -> mealTimesStep(
            step = stepLabel(firstStep = firstStep, stepNumber = 3),
            onSkip = { setStep(6, step) },
            onNext = { setStep(4, step) }
        )
        4 -> waterBreakStep(
            step = stepLabel(firstStep = firstStep, stepNumber = 4),
            onSkip = { setStep(6, step) },
            onNext = { setStep(5, step) }
        )
        5 -> locationStep(
            step = stepLabel(firstStep = firstStep, stepNumber = 5),
            onDone = { setStep(6, step) }
        )
        // Step 6 ends the flow: its Next calls onDone and leaves the step at 6.
        6 -> saveProgressStep(
            step = stepLabel(firstStep = firstStep, stepNumber = 6),
            onNext = onDone
        )
        else -> {
            val context = LocalContext.current
            // The app object and default pals are remembered, so they are fetched once while this
            // branch stays composed rather than on every recomposition.
            val app: PalsApp = remember { AppServices.from(context) }
            val pals = remember { PalRepository.defaultPals }
            // The page count is taken from onboardingPages, so a new entry adds a page and a dot
            // with no other change here.
            val pagerState = rememberPagerState(
                pageCount = {
                    onboardingPages.size
                }
            )
            val coroutineScope = rememberCoroutineScope()
            // This is recomputed on each recomposition. It turns true as soon as the pager's
            // current page becomes the last one: Skip is swapped for a spacer, the consent note
            // appears, and Next becomes Let's go!.
            val onLastPage = pagerState.currentPage == onboardingPages.lastIndex
            // Text shown in the bottom sheet; null while the sheet is closed
            val sheetText = remember { mutableStateOf<String?>(null) }
            // With reduced motion the bob is pinned at its midpoint 0.5, so the pal and emojis
            // hold still halfway through their float. Otherwise bob runs from 0 to 1 over 2
            // seconds, then back, and repeats.
            val reduce = LocalReducedMotion.current
            val bob = rememberInfiniteTransition(label = "float").animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(2000, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "bob"
            )
            val tilt = rememberInfiniteTransition(label = "spin").animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(tween(24000, easing = LinearEasing)),
                label = "spin"
            )
            val bobValue = if (reduce) 0.5f else bob.value
            if (!reduce) {
                tilt.value
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .systemBarsPadding()
                    .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .weight(1.0f),
                        text = "Screen Pals",
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.primary
                    )
                    // Skip leaves the intro for setup step 1. On the last page a 48 dp spacer
                    // keeps the header row at least that tall.
                    if (!onLastPage) {
                        TextButton(onClick = {
                            setStep(1, step)
                        }) {
                            Text("Skip")
                        }
                    } else {
                        Spacer(Modifier.height(48.dp))
                    }
                }
                // weight(1) gives the pager all the height left after the header, dots, notes and
                // main button.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1.0f)
                ) { page ->
                    OnboardingPageView(pagerState, page, bobValue, pals, app)
                }
                Row(
                    modifier = Modifier.padding(vertical = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // There is one dot per page. The current dot springs to 30 dp wide in its
                    // page's accent colour, and the others shrink to 10 dp in the palette's line
                    // colour. A damping ratio below 1 lets the width overshoot slightly before it
                    // settles.
                    onboardingPages.forEachIndexed { index, page ->
                        val isActive = index == pagerState.currentPage
                        val width = animateDpAsState(
                            if (isActive) 30.dp else 10.dp,
                            spring(dampingRatio = 0.6f, stiffness = 400f)
                        )
                        val colour = animateColorAsState(
                            if (isActive) page.source.colorsFor().accent else Color(LocalPalette.current.line.toULong()),
                            label = "dotColour"
                        )
                        Box(
                            modifier = Modifier
                                .height(10.dp)
                                .width(width.value)
                                .clip(CircleShape)
                                .background(colour.value)
                        )
                    }
                }
                // Only the last page shows the consent note and the Terms and Privacy buttons.
                // Each button opens the bottom sheet by putting its text into sheetText.
                if (onLastPage) {
                    Text(
                        text = "By tapping Let's go! you agree to our terms. Your stats and pals stay on your phone.",
                        modifier = Modifier.padding(horizontal = 28.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Row {
                        TextButton(onClick = {
                            sheetText.value = OnboardingTexts.terms
                        }) {
                            Text("Terms")
                        }
                        TextButton(onClick = {
                            sheetText.value = OnboardingTexts.privacy
                        }) {
                            Text("Privacy")
                        }
                    }
                }
                // On the last page the main button leaves the intro for step 1. Elsewhere it
                // scrolls to the next page in a coroutine, because animateScrollToPage suspends.
                // That branch only runs before the last page, so currentPage + 1 stays a valid
                // page.
                PressableCard(
                    onClick = {
                        if (onLastPage) {
                            setStep(1, step)
                        } else {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    Text(if (onLastPage) "Let's go!" else "Next")
                }
            }
            // Reading the state into a local lets the null check smart-cast it. Dismissing the
            // sheet sets the state back to null, which drops the sheet from composition.
            val text = sheetText.value
            if (text != null) {
                // skipPartiallyExpanded makes the sheet open fully instead of stopping at half
                // height.
                ModalBottomSheet(
                    onDismissRequest = { sheetText.value = null },
                    sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                ) {
                    Text(text)
                }
            }
        }
    }
}

/**
 * Every step change in this screen goes through here. Writing the int state recomposes
 * OnboardingScreen into the branch for the new step.
 */
fun setStep(step: Int, state: MutableIntState) {
    state.intValue = step
}

// Steps are counted from the first one shown, out of the six setup steps
fun stepLabel(firstStep: Int, stepNumber: Int): String {
    // The total is 7 - firstStep because the last step is 6. firstStep 1 gives 6 steps; firstStep
    // 3 gives 4, and step 3 then reads "Step 1 of 4".
    return "Step " + (stepNumber - firstStep + 1) + " of " + (7 - firstStep)
}

// One intro page: its pal playing the page's animation on a disc in the page's tint, bobbing with
// bob (0..1), the page's two emojis on either side, then the title and the text.
@Composable
fun OnboardingPageView(pagerState: PagerState, page: Int, bob: Float, pals: List<Pal>, app: PalsApp) {
    val item = onboardingPages[page]
    // The page's code must be below pals.size, or this index throws.
    val pal = pals[item.code]
    val colors = item.source.colorsFor()
    // A page fades out as it is swiped away: fully shown when settled, gone one page away.
    val away = kotlin.math.abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction).coerceIn(0f, 1f)
    // The animation source is looked up again only when the pal or the animation name changes, not
    // on every swipe frame.
    val source = remember(pal.id, item.name) { app.palGroups.findActSource(pal, item.name) }
    // Alpha is 1 - away. With page 1 current and an offset of 0.3, page 1 shows at alpha 0.7 and
    // page 2 at 0.3, since its distance is |1 - 2 + 0.3| = 0.7.
    Column(
        Modifier.fillMaxSize().padding(horizontal = 28.dp).graphicsLayer { alpha = 1f - away },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.size(240.dp), contentAlignment = Alignment.Center) {
            Box(Modifier.size(200.dp).clip(CircleShape).background(colors.container))
            // As bob goes from 0 to 1, the pal rises up to 12 dp, the top emoji drops up to 6 dp
            // and the bottom emoji rises up to 6 dp. At the reduced-motion value of 0.5, the pal
            // sits 6 dp up and each emoji 3 dp off.
            PalAnimationView(source, Modifier.size(150.dp).offset(y = (-12f * bob).dp))
            // Both emojis are cast to String, so each page's pair must hold strings or this throws
            // a ClassCastException.
            Text(item.extra.first as String, Modifier.align(Alignment.TopStart).offset(y = (6f * bob).dp), style = MaterialTheme.typography.headlineMedium)
            Text(item.extra.second as String, Modifier.align(Alignment.BottomEnd).offset(y = (-6f * bob).dp), style = MaterialTheme.typography.headlineMedium)
        }
        Spacer(Modifier.height(24.dp))
        Text(item.note, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall, color = colors.onContainer)
        Spacer(Modifier.height(10.dp))
        Text(item.link, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// The terms and privacy notes of the last intro page's sheet, in the words of the Terms and Privacy
// screens (PolicyContent, PalsScreens.PrivacyContent), which hold the full texts.
object OnboardingTexts {
    /**
     * Both texts are shown as they are in the intro's bottom sheet when Terms or Privacy is
     * tapped.
     */
    const val terms = "Screen Pals puts friendly animated pals on your screen, with reminders, games and a mood meter " +
        "for your screen time. Reminders, the mood meter and streaks are gentle nudges for fun. They are not " +
        "medical or professional advice. Most things work offline. Purchases, vouchers and drawing your own pal " +
        "need the internet. Prices and plans can change, but that never takes away what you already have. " +
        "Photos and pictures you add stay yours and stay on your phone."
    const val privacy = "Screen Pals is made to keep your life on your phone. Your pals, their photos and everything " +
        "you do in the app stay only on your phone. Our server keeps your email, to sign in, and a record of " +
        "every purchase, which is how you get it back."
}
