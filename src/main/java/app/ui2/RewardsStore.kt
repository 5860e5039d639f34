package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.pal.Keyed

/** The rewards of a store, one row each (ComposeBlock kind 3 draws a row again). */
object RewardsStore {
    /** One reward: its [picture], its [label] and its [count]; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun RewardItem(count: Int, label: String, picture: Keyed?, onClick: () -> Unit) {
        PressableCard(onClick = onClick, modifier = Modifier.fillMaxWidth(), tint = PalTint.Plain) {
            PalAnimationView(picture, Modifier.size(48.dp))
            Text(label, Modifier.weight(1f).padding(horizontal = 12.dp), style = MaterialTheme.typography.titleSmall)
            Text("$count", style = MaterialTheme.typography.labelLarge)
        }
    }
}
