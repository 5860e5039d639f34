/*
 * Renders the screen for spending credits on new animations, invoked like a composable function.
 * It shows the pal's avatar, chips that toggle keys in selectedKeys, the cost against the credit
 * balance, a button that starts makeAnimations, any error, and a picker for getting more credits.
 * Because selectedKeys is a snapshot list, toggling a chip recomposes the cost, its colour and the
 * button state together. The errorMessage and animationsState are mutable states owned by the
 * caller.
 */
package app.ui2

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import app.pal.Account
import app.pal.Pal
import kotlinx.coroutines.CoroutineScope

/**
 * alreadyMade only marks chips as done, and selecting one again still counts toward the cost;
 * onRetry is passed straight to AnimationsPicker.
 */
class CreditsPage(
    private val avatar: ImageBitmap?,
    private val selectedKeys: SnapshotStateList<String>,
    private val credits: Int,
    private val scope: CoroutineScope,
    private val app: PalsApp,
    private val pal: Pal,
    private val onRetry: (String) -> Unit,
    private val alreadyMade: Set<String>,
    private val errorMessage: MutableState<String?>,
    private val animationsState: MutableState<Account?>,
) : @Composable () -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override operator fun invoke() {
        // The avatar row is drawn only when an image exists; the rest of the page shows either
        // way.
        if (avatar != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    bitmap = avatar,
                    contentDescription = pal.name,
                    modifier = Modifier
                        .size(140.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                )
                // The gallery sentence is added only on API 29 and above.
                Text(
                    text = pal.name + "'s look: every new animation is drawn from it, so they all match." +
                        (if (Build.VERSION.SDK_INT >= 29)
                            " A copy is kept in your gallery (Pictures › Screen Pals)." else ""),
                    modifier = Modifier.padding(start = 12.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Text(
            text = "Each animation uses 1 credit. \u2713 = already made (pick it again to redo it).",
            style = MaterialTheme.typography.bodyMedium,
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            AnimationChips(selected = selectedKeys, alreadyMade = alreadyMade)
        }
        // Each selected key costs one credit, so the cost is the list size; with 3 selected and 2
        // credits, insufficient is true, the cost line turns red and the button is disabled.
        val selectedTotal = selectedKeys.size
        val insufficient = selectedTotal > credits
        // The plural is dropped only for exactly one, so 0 and 2 read "credits".
        Text(
            text = "Uses $selectedTotal credit" + (if (selectedTotal != 1) "s" else "") + " · you have $credits",
            style = MaterialTheme.typography.bodyMedium,
            color = if (insufficient) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // Enabled only with at least one selection and enough credits; makeAnimations receives the
        // live selectedKeys list and errorMessage to report failures.
        PressableCard(
            onClick = { makeAnimations(scope, app, pal, selectedKeys, errorMessage) },
            modifier = Modifier.fillMaxWidth(),
            enabled = selectedKeys.isNotEmpty() && !insufficient,
        ) {
            Text("Make & save this look")
        }
        errorMessage.value?.let {
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }

        // With no credits the picker always shows without a message; otherwise an empty selection
        // shows a hint, a shortfall shows the picker with the count message, and enough credits
        // shows nothing.
        if (credits < 1) {
            showSectionItems(animationsState.value, onRetry)
        } else when {
            selectedKeys.isEmpty() -> HintText("Pick at least one animation.")
            insufficient -> showSectionItems(
                animationsState.value,
                onRetry,
                "That's $selectedTotal animations but you have $credits credits. Untick some, or get more:",
            )
        }
    }
}
