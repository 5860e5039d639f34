package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.model.ActivityStatuses
import app.pal.Account
import app.util.ScreenPalsUtils.formatRupees

/**
 * The "get more" prompt of the animation picker (AnimationPickerContent), shown when the picked
 * animations cost more credits than the balance: the message, then each shop plan that gives
 * credits, cheapest first. A plan opens the store ([onPurchase] with its route).
 */
@Composable
fun showSectionItems(account: Account?, onPurchase: (String) -> Unit, message: String? = null) {
    if (message != null) {
        Text(message, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error)
    }
    val plans = (account?.plans ?: emptyList()).filter { it.kind == "single" && it.credits > 0 }.sortedBy { it.pricePaise }
    for (plan in plans) {
        PressableCard(onClick = { onPurchase("store") }, modifier = Modifier.fillMaxWidth()) {
            PalsScreens.ArrowedLabel(
                "${plan.name} \u00b7 ${plan.credits} credit${if (plan.credits == 1) "" else "s"} \u00b7 " +
                    formatRupees(plan.pricePaise)
            )
        }
    }
}

/**
 * The credits page's animation chips (CreditsPage): each one toggles its key in [selected]; one in
 * [alreadyMade] is marked ✓ and can be picked again.
 */
@Composable
fun AnimationChips(selected: SnapshotStateList<String>, alreadyMade: Set<String>) {
    for (key in ActivityStatuses.statusKeys) {
        val on = key in selected
        FilterChip(on, { if (on) selected.remove(key) else selected.add(key) }, { Text((if (key in alreadyMade) "\u2713 " else "") + key) })
    }
}
