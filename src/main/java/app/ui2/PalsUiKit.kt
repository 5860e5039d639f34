package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * True while a route is shown for the first time since the app opened. PalSpotContent provides
 * it per route; outside that (previews, a screen shown on its own) it counts as a first visit.
 */
val LocalFirstVisit = staticCompositionLocalOf { true }

/** Whether PalUiContent's entrance modifier (variant 7) animates at all; off, content starts at rest. */
val LocalEntranceAnimation = staticCompositionLocalOf { true }

/** Whether the content under PalUiContent's entrance modifier counts as already shown (no entrance). */
val LocalEntranceShown = staticCompositionLocalOf { false }

/**
 * The entrance PalUiContent's variant 7 starts: after [delayIndex] × 60 ms, [alpha] fades to 1 and
 * [offset] (dp below its place) slides to 0, both over 320 ms. The last argument is not used.
 */
fun EntranceEffect(delayIndex: Int, alpha: Animatable<Float, AnimationVector1D>, offset: Animatable<Float, AnimationVector1D>, unused: Any?): suspend CoroutineScope.() -> Unit = {
    delay(delayIndex * 60L)
    launch { alpha.animateTo(1f, tween(durationMillis = 320)) }
    offset.animateTo(0f, tween(durationMillis = 320))
}

/** The layer of PalUiContent's entrance modifier: [alpha] as the layer's alpha, [offset] dp down. */
class FadeSlideLayer(private val alpha: Animatable<Float, AnimationVector1D>, private val kind: Int, private val offset: Animatable<Float, AnimationVector1D>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = alpha.value
        layer.translationY = with(layer) { offset.value.dp.toPx() }
    }
}

/**
 * The entrance of the index-th block of a screen: it fades in and rises 24 dp, each block 60 ms
 * after the one before. It plays only on the route's first visit; coming back shows it at rest.
 */
fun Modifier.staggeredEntrance(index: Int): Modifier = composed {
    val firstVisit = LocalFirstVisit.current
    val shown = remember { Animatable(if (firstVisit) 0f else 1f) }
    LaunchedEffect(Unit) {
        if (shown.value < 1f) {
            delay(index * 60L)
            shown.animateTo(1f, tween(durationMillis = 320))
        }
    }
    graphicsLayer {
        alpha = shown.value
        translationY = (1f - shown.value) * 24.dp.toPx()
    }
}

/** The heading of a section of a screen. */
@Composable
fun PalsSectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.padding(top = 4.dp),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
    )
}

/** A plain paragraph of a screen's text, e.g. one point of the terms. */
@Composable
fun PalsPlainNote(text: String) {
    Text(text, style = MaterialTheme.typography.bodyMedium)
}

/** A value shown under a section's heading, e.g. the walking section's steps. */
@Composable
fun PalsValueText(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
}

/** A titled block of a screen: its heading, then its content below it. */
@Composable
fun Section(title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PalsSectionTitle(title)
        content()
    }
}

/** The form called with its own composer (PalDetailContent); [content] is a composable lambda. */
@JvmName("SectionIn")
fun Section(title: String, content: Any?, composer: r0.o_2, changed: Int) = compose(composer) { Section(title, slot<@Composable () -> Unit>(content)) }

/** The painted scene behind a SceneCard, from its top colour down to its bottom one. */
enum class Backdrop(val top: Color, val bottom: Color) {
    Sun(Color(0xFFFFF6D6), Color(0xFFFFE29A)),
}

/**
 * A card painted with a backdrop scene, raised by elevation dp, that lays its content out in a
 * column.
 */
@Composable
fun SceneCard(
    modifier: Modifier = Modifier,
    backdrop: Backdrop,
    elevation: Int = 0,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    Column(
        modifier = modifier
            .shadow(elevation.dp, shape)
            .clip(shape)
            .background(Brush.verticalGradient(listOf(backdrop.top, backdrop.bottom)))
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

/**
 * A button with a text label, on a PressableCard in the tint. compact makes it the small size,
 * full stretches it across the row, and emoji "sparkle" puts the sparkles icon before the label.
 */
@Composable
fun PalButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: PalTint = PalTint.Leaf,
    compact: Boolean = false,
    full: Boolean = false,
    emoji: String? = null,
) {
    PressableCard(
        onClick = onClick,
        modifier = if (full) modifier.fillMaxWidth() else modifier,
        enabled = enabled,
        tint = tint,
        compact = compact,
    ) {
        if (emoji == "sparkle") {
            Icon(painterResource(R.drawable.ic_sparkles), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(label)
    }
}
