/*
 * Renders one of several Compose views, chosen by the arity selector, from two untyped arguments
 * that each branch casts to its own types. recomputeCount is forwarded to the pal tile and
 * screen-time branches. The largest branch draws an AI job's progress: a bar, a count and one row
 * per item with a status icon, name, optional message and a retry button. The secondary
 * constructors fix the selector at 4 or 2 and place their arguments in first and second in the
 * order those branches expect.
 */
package app.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.aijob.AiJob
import app.aijob.PartStatus
import app.common.PalAnimationView
import app.model.ActivityStatuses
import app.pal.Keyed
import app.pal.Pal
import app.ui2.AppUsageUtils
import app.ui2.FillLabel
import app.ui2.LoadingIndicators
import app.ui2.PalsScreens
import app.ui2.Section
import com.teldalix.screenpals.PalsApp

class PalsProgressContent(
    val recomputeCount: Int,
    val arity: Int,
    val first: Any?,
    val second: Any?,
) : @Composable () -> Unit {

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (arity) {
            // first is cast as nullable Keyed, so a null pal is allowed here.
            0 -> PalAnimationView(first as Keyed?, second as Modifier)
            1 -> {
                // Progress of an AI job: overall bar, summary and one row per item.
                val job = first as AiJob
                val app = second as PalsApp
                // remember(job) keeps one progress lambda per job instance. The lambda form lets
                // the indicator read progress when it draws. An empty item list gives 0 instead of
                // 0/0, which is NaN. For example, 3 of 4 done gives 0.75.
                val progress = remember(job) {
                    { if (job.items.isEmpty()) 0f else job.countDone().toFloat() / job.items.size }
                }
                LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
                val done = job.countDone()
                val items = job.items
                Text(
                    "$done of ${items.size} ready. Each takes about 20\u201340 seconds.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The reassurance text shows only while some items are still pending.
                if (job.hasPending()) {
                    Text(
                        "You can close the app: they keep coming, and a notification shows how far it has got. If the internet drops, it waits and carries on by itself.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                for (item in items) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The fixed 24dp box keeps the text column aligned whichever status icon
                        // is showing.
                        Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                            when (item.state) {
                                PartStatus.WAITING -> Text("\u23f3")
                                PartStatus.MAKING -> LoadingIndicators.Spinner(Modifier.size(24.dp))
                                PartStatus.DONE -> Text("\u2705")
                                PartStatus.FAILED -> Text("\u26a0\ufe0f")
                            }
                        }
                        // weight(1f) takes the remaining width, which pushes the Retry button to
                        // the row's end.
                        Column(Modifier.weight(1f)) {
                            // For an act missing from emojisByKey the emoji is empty, which leaves
                            // a leading space before the name.
                            val emoji = ActivityStatuses.emojisByKey[item.act] ?: ""
                            Text(
                                "$emoji ${ActivityStatuses.getDisplayName(item.act)}",
                                fontWeight = FontWeight.SemiBold,
                            )
                            // The error is read into a local value so the null check covers the
                            // value passed to Text.
                            val message = item.error
                            if (message != null) {
                                Text(
                                    message,
                                    color = if (item.state == PartStatus.FAILED) {
                                        MaterialTheme.colorScheme.error
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    },
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        // Retry only appears on failed items once the job has stopped. Every
                        // failed row calls the same retry of the whole job, MakingJobs.retryFailed.
                        if (item.state == PartStatus.FAILED && !job.hasPending()) {
                            // remember(app) reuses the same click lambda while the app instance is
                            // unchanged.
                            val onRetry = remember(app) { { app.makingJobs.retryFailed() } }
                            TextButton(onClick = onRetry) {
                                Text("Retry")
                            }
                        }
                    }
                }
            }
            // second must be the tile's click callback taking the tapped Pal.
            2 -> PalsScreens.PalTile(first as Pal, recomputeCount, second as (Pal) -> Unit)
            3 -> FillLabel(first as String, second as Modifier)
            // first and second are passed in order as the screen's two callbacks.
            4 -> AppUsageUtils.ScreenTimeScreen(recomputeCount, first as () -> Unit, second as () -> Unit)
            else -> Section(first as String, second as @Composable () -> Unit)
        }
    }

    /**
     * Selects the screen-time branch; i is not used.
     */
    constructor(
        recomputeCount: Int,
        scope: () -> Unit,
        hint1: () -> Unit,
        i: Int,
    ) : this(recomputeCount, 4, scope, hint1)

    /**
     * Selects the pal tile branch, storing the Pal as first and the callback as second; i is not
     * used.
     */
    constructor(
        hint: Pal,
        recomputeCount: Int,
        searchScope: (Pal) -> Unit,
        i: Int,
    ) : this(recomputeCount, 2, hint, searchScope)
}
