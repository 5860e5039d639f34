/*
 * Composables for the pal screen: a collapsible question panel, the pal's animated frame, and a
 * panel for today's reels. The question panel does not own its open state or its chevron angle;
 * the caller passes both in, so the animation that drives them sits outside this code. The pal
 * frame looks up its source again whenever the pose, the pal or the frame tick changes. It is
 * shifted vertically by bob only while animate is true. The reels panel needs both usage access
 * and a non-null status for today; otherwise it shows an explanation and a card that opens
 * settings.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import app.pal.Pal
import app.pal.Today
import app.model.StreakState
import app.common.PalAnimationView

/* -------------------------------------------------------------- */
/* expandable panel, pal frame and reels panel contents            */
/* -------------------------------------------------------------- */

/** Header row with badge, title and a rotating chevron, followed by the animated body. */
@Composable
internal fun ColumnScope.ExpandablePanelContent(
    style: PalsScreens.PalSection,
    item: FaqItem,
    onPick: (FaqItem) -> Unit,
    expanded: Boolean,
    chevronRotation: State<Float>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ToneBox(style.tint, 36.dp) { Text(style.emoji) }
        Text(
            item.question,
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        // The icon's description reads Close while the body is shown and Open while it is hidden,
        // and its angle comes straight from the caller's chevronRotation state.
        Icon(
            Icons.Filled.KeyboardArrowDown,
            if (expanded) "Close" else "Open",
            Modifier.rotate(chevronRotation.value)
        )
    }
    // The body expands and fades in when expanded turns true, then shrinks and fades out when it
    // turns false, so it stays composed until that exit finishes.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        PanelItemBody(item, style, onPick)
    }
}

/** Draws the pal in [pose]; the frame is reloaded when the pose, the pal or the frame tick changes. */
@Composable
internal fun PalPoseFrame(
    pose: String,
    pal: Pal,
    animate: Boolean,
    bob: State<Float>,
    frameTick: State<Int>,
    app: PalsApp
) {
    // Reading the tick here makes it a key of the remember below, so each tick repeats the lookup
    // even when pose and pal are unchanged.
    val tick = frameTick.value
    val frame = remember(pose, pal, tick) { app.palGroups.findActSource(pal, pose) }
    // bob is read inside the graphicsLayer block, so its changes update the layer without
    // recomposing this function; with animate false the offset stays 0.
    PalAnimationView(frame, Modifier.size(160.dp).graphicsLayer { translationY = if (animate) bob.value else 0f })
}

/** Today's reels progress, or a hint to grant usage access when no status is available. */
@Composable
internal fun ColumnScope.ReelsPanel(
    palName: String,
    context: Context,
    streak: State<StreakState>,
    hasUsageAccess: Boolean,
    todayStatus: State<Today?>
) {
    // Reading the state into a local lets the null check smart-cast status for the whole branch.
    val status = todayStatus.value
    if (hasUsageAccess && status != null) {
        val goal = status.goal
        val minutes = status.minutes
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Reels today", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            // goal is scaled by 60_000 before formatting: a goal of 30 becomes 1,800,000, while
            // minutes is shown unformatted.
            Text(
                "$minutes of ${AppUsageUtils.formatDuration(goal * 60_000L)}",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // The fill is minutes divided by goal, capped at 1. For example, 45 of 30 gives 1.5, which
        // fills the bar fully and switches to the sun accent because it is over goal. 0 of 30 is
        // raised to the 0.02 floor.
        Box(
            Modifier.fillMaxWidth().height(10.dp).clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // Filled part of the bar, never thinner than 2% so it stays visible
            Box(
                Modifier.fillMaxWidth((minutes.toFloat() / goal).coerceIn(0.02f, 1f)).height(10.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(if (minutes > goal) LocalPalette.current.sun.accent else LocalPalette.current.leaf.accent)
            )
        }
        // The streak suffix is added only when the current streak is above zero.
        Text(
            status.reelsMessage() +
                (if (streak.value.current > 0) "  \ud83d\udd25 ${streak.value.current}-day streak" else ""),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    } else {
        Text("Reels today", style = MaterialTheme.typography.titleSmall)
        Text(
            "Allow usage access and $palName keeps an eye on your reels with you. Screen Pals only sees which app is open.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // Each tap builds a new SettingsLauncher for context and invokes it at once.
        PressableCard(onClick = { SettingsLauncher(context, 8).invoke() }, tint = PalTint.Leaf) { ComposableLambdas(6)(null) }
    }
}
