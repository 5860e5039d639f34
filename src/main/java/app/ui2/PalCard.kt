/*
 * Draws one plan for sale as a card: a gradient header with the plan's name, optional badge, price
 * and billing period, then a body of feature lines and one action button. PalCard takes the plan
 * and the caller's purchase state (days, extras, activeUntil, endedAt, canRestart, owned) and
 * picks which lines to show. headerText draws each emoji-and-text line, and AnimationChip turns an
 * activity key into a chip through the ActivityStatuses lookups. Nothing is stored here: every
 * branch reads only the parameters, so recomposing with new values redraws the card.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.util.ScreenPalsUtils
import app.model.ActivityStatuses
import app.pal.ShopPlan
import java.time.Instant

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PalCard(
    palette: PalColors,
    crowned: Boolean,
    info: ShopPlan,
    yearly: Boolean,
    days: Int?,
    extras: ArrayList<String>,
    activeUntil: Instant?,
    endedAt: Instant?,
    canRestart: Boolean,
    owned: Boolean,
    onRenew: () -> Unit,
    tint: PalTint,
) {
    val accent = palette.accent
    // Header: name and badge on the left, price and billing period on the right
    Box(
        Modifier
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(accent, lerp(accent, Color.Black, 0.28f))))
            .then(if (crowned) Modifier.composed { ComposableLambdas(26).invoke(this) as Modifier } else Modifier)
            .padding(horizontal = 18.dp, vertical = 16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                val title = (if (crowned) "👑 " else "") + info.name
                Text(title, color = palette.onAccent, style = MaterialTheme.typography.titleLarge)
                // The badge shows only when it has a non-whitespace character. Crowned plans draw
                // it in the Sun tint and the rest in Plain.
                if (!info.badge.isBlank()) {
                    ToneLabel(info.badge, if (crowned) PalTint.Sun else PalTint.Plain)
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    ScreenPalsUtils.formatRupees(info.pricePaise),
                    color = palette.onAccent,
                    style = MaterialTheme.typography.headlineMedium,
                )
                // Any plan that is not yearly reads "one time", whatever its validDays. A yearly
                // plan with 365 days reads "a year", and one with 30 days reads "for 30 days".
                val period = when {
                    !yearly -> "one time"
                    info.validDays == 365 -> "a year"
                    else -> "for ${info.validDays} days"
                }
                Text(
                    period,
                    color = palette.onAccent.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        if (info.description.isNotBlank()) {
            Text(
                info.description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        val palCredits = info.credits
        val animationCount = info.palSlots
        // The short on-screen line shows only when days is null. When days is set, the longer
        // on-screen lines further down replace it.
        if ("on_screen" in info.features && days == null)
            headerText("📱", "Your pals on your screen")
        // A non-null days hides the extras section entirely. Otherwise "all" wins over listing
        // chips: extras of ["all", "x"] give the three summary lines and no chips.
        when {
            days != null -> Unit
            "all" in extras -> {
                headerText("✨", "Every animation, now and later (${ActivityStatuses.statusKeys.size} today)")
                headerText("🦘", "New characters as they come, at no extra cost")
                headerText(
                    if (yearly) "🔁" else "♾️",
                    if (yearly) "Buy again any time to add another year"
                    else "Yours for good: never renew",
                )
            }
            extras.isNotEmpty() -> {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    extras.forEach { name -> AnimationChip(name, tint) }
                }
            }
        }
        if (palCredits > 0) {
            // One credit reads "Your own pal"; three read "3 pals of your own".
            headerText("🎨", "${if (palCredits == 1) "Your own pal" else "$palCredits pals of your own"}, drawn from a photo")
        }
        val everydayKeys = ActivityStatuses.mainStatusKeys
        // This applies when the plan's slots cover every everyday key. If mainStatusKeys held 6
        // keys and palSlots were 8, extra is 2 and the line ends ", + 2 more of your choice"; with
        // palSlots 6 there is no suffix.
        if (palCredits > 0 && animationCount >= everydayKeys.size) {
            val extra = animationCount - everydayKeys.size
            headerText(
                "🎬",
                "Its ${everydayKeys.size} everyday animations, made in one tap" +
                    (if (extra > 0) ", + $extra more of your choice" else ""),
            )
            // The everyday chips appear only when extras is empty, so they never repeat the chips
            // or the "all" summary above.
            if (extras.isEmpty()) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    ActivityStatuses.mainStatusKeys.forEach { name -> AnimationChip(name, tint) }
                }
            }
        } else if (palCredits > 0 && animationCount > 0) {
            headerText("🎬", "$animationCount animations for it")
        }
        if (days != null && "on_screen" in info.features) {
            headerText(
                "📱",
                "Plus Buddy, Joey, Clover and Pandu on your screen with all ${ActivityStatuses.statusKeys.size} animations for ${if (days == 365) "1 year" else "$days days"}",
            )
            headerText(
                "🔁",
                "Your own pal stays yours for good; renew the others any time with the Yearly pass",
            )
        }
        if (palCredits > 0) headerText("➕", "Want another character? Buy it again")
        // activeUntil and endedAt are checked on their own, so both labels appear when both are
        // set.
        if (activeUntil != null)
            ToneLabel(
                "✓ Active until ${PalsScreens.formatDate(activeUntil)}",
                PalTint.Leaf,
                isSelected = true,
            )
        if (endedAt != null)
            ToneLabel(
                "Ended ${PalsScreens.formatDate(endedAt)}: renew to bring your pals back",
                PalTint.Berry,
                isSelected = true,
            )
        // The first matching case picks the button. canRestart gives a disabled card whose click
        // does nothing. Then owned, active and ended are checked in that order, and anything else
        // falls to the default. Every enabled button calls onRenew and passes a different number
        // to PalButtonLabel for its text.
        when {
            canRestart -> PressableCard(
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                tint = PalTint.Plain,
            ) { ComposableLambdas(10).invoke(null) }
            owned -> PressableCard(onRenew, Modifier.fillMaxWidth(), tint = tint) { PalButtonLabel(info, 3).invoke(this, currentComposer, 0) }
            activeUntil != null -> PressableCard(onRenew, Modifier.fillMaxWidth(), tint = tint) { PalButtonLabel(info, 4).invoke(this, currentComposer, 0) }
            endedAt != null -> PressableCard(onRenew, Modifier.fillMaxWidth(), tint = tint) { PalButtonLabel(info, 1).invoke(this, currentComposer, 0) }
            else -> PressableCard(onRenew, Modifier.fillMaxWidth(), tint = tint) { PalButtonLabel(info, 2).invoke(this, currentComposer, 0) }
        }
    }
}

/** One line of a plan card: an emoji, then what the plan gives. */
@Composable
fun headerText(emoji: String, text: String) {
    // The Row keeps the emoji and the text on one line with an 8dp gap. It sets no text colour, so
    // the lines use the surrounding default.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(emoji, style = MaterialTheme.typography.bodyMedium)
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A chip naming one animation of a plan (by its activity key), in the plan's tint, as the pal page's chips read. */
@Composable
fun AnimationChip(name: String, tint: PalTint) {
    // A key with no emoji gives an empty prefix, so the label starts with a space. A key with no
    // short label falls back to the raw key.
    ToneLabel((ActivityStatuses.emojisByKey[name] ?: "") + " " + (ActivityStatuses.shortLabelsByKey[name] ?: name), tint, isSelected = false)
}
