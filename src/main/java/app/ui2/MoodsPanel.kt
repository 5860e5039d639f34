/*
 * Renders one of two panel layouts inside a column, chosen by variant, with every argument after
 * credits typed Any? and cast to a different type for each branch. Variant 0 shows the pal header,
 * a no-credits hint, an optional weather-moods offer and a button that creates an animation.
 * Variant 1 reads credits as the streak length and shows a badge or the pal animation, a
 * celebration message and a closing button. Every button in variant 0 calls the same pal callback,
 * and variant 1 calls its parameterless callback.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.ActivityStatuses
import app.pal.Pal
import app.common.PalAnimationView
import app.pal.Keyed

/**
 * Panel content. Variant 0 shows a pal's animation collection; variant 1 shows a
 * day-streak celebration with its badge.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColumnScope.MoodsPanel(
    variant: Int,
    credits: Int,
    moods: Any?,
    pal: Any?,
    onPick: Any?,
    avatar: Any?,
    activeAnimations: Any?,
) {
    if (variant == 0) {
    // Variant 0 expects an ArrayList of weather keys, a Pal, a (Pal) -> Unit, a nullable ImageBitmap
    // and a Set, in that order.
    val moodList = moods as ArrayList<String>
    // Only the container types are checked at run time. The generic element types are unchecked,
    // so a wrong argument type for this variant throws here or later where an element is used.
    val p = pal as Pal
    val picked = onPick as (Pal) -> Unit
    val bitmap = avatar as ImageBitmap?
    val active = activeAnimations as Set<*>
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (bitmap != null) {
            Image(
                bitmap,
                p.name,
                Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            )
        }
        // The 12 dp gap is added only when the avatar image is drawn, so the name sits flush left
        // when there is no bitmap.
        Column(Modifier.padding(start = if (bitmap != null) 12.dp else 0.dp)) {
            Text(p.name, style = MaterialTheme.typography.titleMedium)
            // The count is the size of the active set over the size of the known status keys. For
            // example, 3 active and 10 keys gives "3 of 10 animations made".
            Text(
                "${active.size} of ${ActivityStatuses.statusKeys.size} animations made",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // Zero or negative credits add this hint, but the buttons below still render and stay
    // clickable.
    if (credits < 1) {
        Text(
            "No credits yet: get some in the Store, or use a code.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // The weather-moods row only appears when there are moods to offer.
    if (moodList.isNotEmpty()) {
        // Each mood key is mapped to its emoji and the results are joined with spaces. A key
        // missing from the map contributes an empty string.
        Text(
            "New: weather moods. ${moodList.joinToString(" ") { ActivityStatuses.emojisByKey[it].orEmpty() }} ${p.name} reacts to rain, sun, cold and sticky days.",
            style = MaterialTheme.typography.bodyMedium,
        )
        // This card and the one below both call picked(p) with the same pal, so they lead to the
        // same action.
        PressableCard(
            onClick = { picked(p) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Try ${moodList.size} weather moods")
        }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The card is the only child of the row, so weight(1f) gives it the full row width.
        PressableCard(
            onClick = { picked(p) },
            modifier = Modifier.weight(1f),
            tint = PalTint.Plain,
        ) {
            Text("Make an animation")
        }
    }
    } else {
    // In this branch the parameters are reused: moods is the pal name, pal is the badge day count,
    // onPick is the animation, avatar is the finish callback and activeAnimations is the badge
    // image state.
    val palName = moods as String
    val badgeDays = pal as Int?
    val animation = onPick as Keyed?
    val onDone = avatar as () -> Unit
    val badge = activeAnimations as State<ImageBitmap?>
    // The same size is used for the box and for both images, so the layout does not jump when the
    // badge arrives.
    val badgeSize = 170.dp
    Box(Modifier.size(badgeSize), contentAlignment = Alignment.Center) {
        // Reading the State here makes the box recompose when the badge loads, switching from the
        // animation to the badge image.
        val image = badge.value
        if (image != null) {
            Image(image, "$badgeDays-day badge", Modifier.size(badgeSize))
        } else {
            PalAnimationView(animation, Modifier.size(badgeSize))
        }
    }
    // In this variant credits holds the number of streak days.
    val streakDays = credits
    Text(
        "🔥 $streakDays-day streak!",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium,
    )
    // The badge sentence is appended only when badgeDays equals streakDays, and a null badgeDays
    // never matches. For example, 7 and 7 adds "You earned the 7-day badge!", while 8 and 7 adds
    // nothing.
    Text(
        "You stayed under your reel goal yesterday and kept $palName happy." +
            (if (badgeDays == streakDays) " You earned the $streakDays-day badge!" else ""),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
    // With a badge in the box above, the pal is shown smaller underneath.
    if (badge.value != null) {
        // This is the same animation as in the box, shown at 110 dp because the badge now fills
        // the box.
        PalAnimationView(animation, Modifier.size(110.dp))
    }
    Spacer(Modifier.height(4.dp))
    // onDone is passed directly as the click handler.
    PressableCard(
        onClick = onDone,
        modifier = Modifier.fillMaxWidth(),
        tint = PalTint.Tangerine,
    ) {
        Text("Check them back in")
    }
    }
}
