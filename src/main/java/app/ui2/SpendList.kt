package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/**
 * What the credits can buy: a new pal from a photo while [count] slots are empty, then, for each
 * pal in [items], the animations of [rows] it does not have yet. [pal] (the pal on screen) is
 * drawn in Sun. A tap reports a code to [onDone]: 1 for the new pal, 2 plus the pal's index in
 * [items] for its animations. With no credits ([tier] below 1) a hint says where to get them.
 */
@Composable
fun SpendList(count: Int, tier: Int, app: PalsApp, pal: Pal?, items: List<Pal>, rows: List<String>, onDone: (Int) -> Unit) {
    if (tier < 1) {
        Text(
            "No credits yet: get some in the Store, or use a code.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (count > 0) {
        ToneSurface(Modifier.fillMaxWidth(), onClick = { onDone(1) }, tint = PalTint.Grape) {
            PalUiContent(count, 6)(this, currentComposer, 0)
        }
    }
    items.forEachIndexed { index, item ->
        key(item.id) {
            // Only the animations this pal still lacks can be bought for it.
            val missing = remember(item, rows) { rows.count { app.palGroups.findActSource(item, it) == null } }
            if (missing > 0) {
                ToneSurface(
                    Modifier.fillMaxWidth(),
                    onClick = { onDone(2 + index) },
                    tint = if (item.id == pal?.id) PalTint.Sun else PalTint.Sky,
                ) {
                    Text("More animations for ${item.name}", style = MaterialTheme.typography.titleSmall)
                    Text(
                        "$missing to make, in ${item.name}'s look · 1 credit each",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
