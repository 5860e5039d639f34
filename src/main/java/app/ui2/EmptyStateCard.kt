/*
 * A composable card for one pet page: a large rounded preview area sits above the pet's name, a
 * page counter and two buttons. The preview shows the FeatureItem when progress is not null and an
 * upload prompt otherwise. The same null check turns the first button on or off. Optional badges
 * sit in the top corners, one set by showDivider and one by hasAnimation for petName. Both button
 * clicks go through PetAction objects that carry petName to onSelect or onAction. The ColumnScope
 * argument is never used, because the card builds its own Column.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.model.ActivityStatuses
import app.pal.Keyed
import com.teldalix.screenpals.R

class EmptyStateCard : @Composable (ColumnScope) -> Unit {
    val petName: String
    val pageIndex: Int
    /**
     * Only its size is read, for the page counter.
     */
    val items: List<*>
    /**
     * Null means there is nothing to preview. That shows the upload prompt and disables the first
     * button.
     */
    val progress: Keyed?
    val showDivider: Boolean
    /**
     * Called during every composition, both here and inside the button content.
     */
    val hasAnimation: (String) -> Boolean
    val onSelect: (String) -> Unit
    val onAction: (String) -> Unit

    constructor(petName: String, pageIndex: Int, items: List<*>, progress: Keyed?, showDivider: Boolean, hasAnimation: (String) -> Boolean, onSelect: (String) -> Unit, onAction: (String) -> Unit) {
        this.petName = petName
        this.pageIndex = pageIndex
        this.items = items
        this.progress = progress
        this.showDivider = showDivider
        this.hasAnimation = hasAnimation
        this.onSelect = onSelect
        this.onAction = onAction
    }

    @Composable
    override operator fun invoke(column: ColumnScope) {
        // With fillMaxSize on the outer column and weight(1f) on the preview box, the box takes
        // whatever height the text and the button row leave.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
                        RoundedCornerShape(22.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (progress != null) {
                    // The 8dp padding keeps the preview inside the rounded background.
                    PalAnimationView(progress, Modifier.fillMaxSize().padding(8.dp))
                } else {
                    // Shown only when there is no FeatureItem, which prompts the user toward the
                    // Options button.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painterResource(R.drawable.ic_upload),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Text(
                            "No animation yet",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Text(
                            "Tap Options to add one",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // Controls the circular badge in the top-start corner, whose content comes from
                // CardSlots.progressBadge.
                if (showDivider) {
                    Surface(
                        modifier = Modifier.align(Alignment.TopStart).padding(10.dp),
                        shape = CircleShape,
                        color = MaterialTheme.colorScheme.secondary,
                        content = CardSlots.progressBadge
                    )
                }
                // Sits in the opposite corner from the top-start badge, so both can show at once.
                if (hasAnimation(petName)) {
                    AnimationBadge(Modifier.align(Alignment.TopEnd).padding(10.dp))
                }
            }
            // When no emoji is found, the empty string leaves the text starting with a space.
            val emoji = ActivityStatuses.emojisByKey[petName]
            val text = (emoji ?: "") + " " + ActivityStatuses.getDisplayName(petName)
            Text(text, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
            // pageIndex counts from zero, so index 0 of 5 items reads "1 of 5".
            Text(
                "${pageIndex + 1} of ${items.size} \u00b7 swipe for more",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Keying remember on the callback and petName rebuilds the click object only when
                // one of them changes, so onClick stays stable across recompositions.
                val select = remember(onSelect, petName) { PetAction(3, petName, onSelect) }
                PressableCard(
                    onClick = select,
                    enabled = progress != null,
                    content = CardButtonContent(0, petName, hasAnimation)
                )
                val action = remember(onAction, petName) { PetAction(4, petName, onAction) }
                // The options button is always enabled.
                PressableCard(
                    onClick = action,
                    tint = PalTint.Plain,
                    content = CardSlots.optionsLabel
                )
            }
        }
    }
}
