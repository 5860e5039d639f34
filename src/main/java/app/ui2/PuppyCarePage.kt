/*
 * Renders one puppy-making job as a Compose page whose layout depends on whether the job still has
 * pending items. While items are pending it shows a waiting screen with tips. Once nothing is
 * pending and at least one item is done, it shows a dismissable swipe tutorial over a comic
 * replay, a page-count strip and action cards. The progress card appears in both states. Its title
 * and the Generate/Retry cards depend on the retries count.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.aijob.AiJob
import app.billing.PalsProgressContent
import app.pal.Keyed
import com.teldalix.screenpals.PalsApp

/**
 * The loading / caring screen. While the puppy is being made it shows a
 * waiting screen with tips; once items are ready it shows them and the actions.
 */
@Composable
fun PuppyCarePage(puppy: AiJob, retries: Int, app: PalsApp, context: Context, onDone: (AiJob) -> Unit, onEdges: () -> Unit, navState: Keyed?) {
    val slots = puppy.items
    val making = puppy.hasPending()
    // Unlocks step 3 while items are pending and step 4 once none are. This runs on every
    // recomposition.
    PalsScreens.unlockSteps(if (making) 3 else 4)
    // Saveable and keyed on palId, so a dismissed tutorial stays dismissed across configuration
    // changes but shows again for a different pal.
    val dismissed = rememberSaveable(puppy.palId) { mutableStateOf(false) }
    // Plain remember keyed on palId, so this flag passed to ComicPlayer resets when the pal
    // changes or the state is recreated.
    val meme = remember(puppy.palId) { mutableStateOf(false) }
    if (!puppy.hasPending() && puppy.countDone() > 0 && !dismissed.value) {
        SwipeTutorialOverlay(onDismiss = { dismissed.value = true }) {
            PalsScreens.cellPageCount(slots, null) {
                // Remembered so the replay keeps the same seed across recompositions of the
                // tutorial.
                val replaySeed = remember { System.currentTimeMillis() }
                Box(Modifier.fillMaxSize()) {
                    ComicPlayer(slots, app, replaySeed, { puppy }, meme)
                }
            }
        }
    }
    if (!puppy.hasPending() && puppy.countDone() > 0) {
        ToneSurface(modifier = Modifier.fillMaxWidth(1f), tint = PalTint.Leaf, horizontalAlignment = Alignment.CenterHorizontally) {
            PalsScreens.cellPageCount(slots, navState)
        }
    }
    if (puppy.hasPending()) {
        val startMs = remember(puppy.palId) { System.currentTimeMillis() }
        val tips = listOf("Teaching ${puppy.palName} to walk…", "Practising a happy dance 💃", "Pouring a glass of water 💧", "Fluffing the pillow for naps 😴", "Warming up for cricket 🏏", "Rehearsing that big smile 😄", "Almost ready to say hi 👋")
        // The expected wait scales with item count: 4 slots give 120,000 ms.
        WaitingScreen(tips, startMs, expectedMs = slots.size * 30_000L, pawSize = 150f,
            caption = "Tap the puppy · ${puppy.countDone()} of ${slots.size} ready")
    }
    // Pending wins over the retry count, so the title says "Finished, with N to retry" only once
    // nothing is pending.
    ToneCard(title = if (puppy.hasPending()) "Making the animations…" else if (retries == 0) "All done! 🎉" else "Finished, with $retries to retry") {
        PalsProgressContent(retries, 1, puppy, app)()
    }
    if (!puppy.hasPending()) {
        if (puppy.countDone() > 0) PressableCard(modifier = Modifier.fillMaxWidth(1f),
            // Finalising opens the made pal (the caller's onOpen).
            onClick = { onEdges() }) {
            // With 3 of 5 items done the label reads "Finalise & continue (3/5)".
            Text(if (puppy.countDone() < slots.size) {"Finalise & continue (${puppy.countDone()}/${slots.size})"} else "Finalise next pal →",
                style = MaterialTheme.typography.titleMedium)
        }
        PressableCard(tint = PalTint.Plain, modifier = Modifier.fillMaxWidth(1f),
            onClick = { onDone(puppy) }) {
            Text("Back to animations",
                style = MaterialTheme.typography.titleMedium)
        }
        // Generate shows only when retries is 0 and Retry only when it is above 0, so at most one
        // of them appears. Generate starts making and then returns through onDone.
        if (retries == 0) PressableCard(tint = PalTint.Plain, modifier = Modifier.fillMaxWidth(1f),
            onClick = { app.makingJobs.startMaking(); onDone(puppy) }) {
            Text("Generate animations",
                style = MaterialTheme.typography.titleMedium)
        }
        if (retries > 0) PressableCard(tint = PalTint.Sky, modifier = Modifier.fillMaxWidth(1f),
            onClick = { app.makingJobs.retryFailed() }) {
            Text("Retry ready ($retries)",
                style = MaterialTheme.typography.titleMedium)
        }
        // Calls the same onEdges callback as the Finalise card.
        Button(onClick = { onEdges() }) { Text("Back") }
    }
}
