/*
 * Draws one activity card into a column: a 140 dp box followed by a one-line title. The box shows
 * the item's animation, or a sparkles "Make it" placeholder when item is null. Its background and
 * top-right corner reflect isActive and isHighlighted, and showExtra adds a badge at the top left.
 * Compose calls it with a composer and change flags, and the content runs through
 * compose(composer) unless the call can be skipped.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.model.ActivityStatuses
import app.pal.Keyed
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.R

class MakeItPanel(
    private val isActive: Boolean,
    private val isHighlighted: Boolean,
    private val label: String,
    private val item: Keyed?,
    private val showExtra: Boolean,
    private val app: PalsApp
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        panel: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when bit 4 is set, bit 0 is clear and the composer allows skipping. For
        // example, changed 0x10 gives 0x10 and 0x11 = 16 and may skip, while 0x11 gives 17 and
        // recomposes.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else compose(composer) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(
                        if (!isActive && !isHighlighted
                        ) {
                            // Only a card that is neither active nor highlighted gets the plain
                            // container colour passed through copy(0.5f). Any other case uses the
                            // leaf accent.
                            LocalPalette.current.plain.container.copy(0.5f)
                        } else {
                            LocalPalette.current.leaf.accent
                        }
                    ),
                contentAlignment = Alignment.Center,
            ) {
                if (item != null) {
                    // A highlighted item's animation is dimmed to 0.3 alpha, whether or not the
                    // card is active.
                    PalAnimationView(
                        item,
                        Modifier.size(132.dp).alpha(if (isHighlighted) 0.3f else 1f)
                    )
                } else {
                    // Placeholder when no item has been chosen yet.
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painterResource(R.drawable.ic_sparkles),
                            null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Text(
                            "Make it",
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
                if (showExtra) {
                    Surface(
                        Modifier.align(Alignment.TopStart).padding(8.dp),
                        shape = CircleShape,
                        color = MaterialTheme.colorScheme.secondary,
                        content = ExtraBadgeContent
                    )
                }
                // Active wins over highlighted for the top-right corner. An active card shows the
                // marker, and a highlighted card with an item shows an "Off" badge. A highlighted
                // card without an item shows nothing there.
                if (isActive) {
                    ActiveMarker(Modifier.align(Alignment.TopEnd).padding(8.dp))
                } else if (isHighlighted && item != null) {
                    Badge(
                        label = "Off",
                        modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                        tint = PalTint.Berry
                    )
                }
            }
            // A label missing from emojisByKey yields an empty emoji, so the title then starts
            // with a single space.
            Text(
                text = "${ActivityStatuses.emojisByKey[label] ?: ""} ${ActivityStatuses.getDisplayName(label)}",
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
            )
        }
    }
}
