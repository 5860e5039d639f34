package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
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
    val slots = puppy.slots
    val making = puppy.hasPending()
    PalsScreens.unlockSteps(if (making) 3 else 4)
    // Keyed on palId and saved across recreation, so a dismissed tutorial stays hidden for this
    // pal but shows again for the next one.
    val dismissed = rememberSaveable(puppy.palId) { mutableStateOf(false) }
    // Also reset per pal, but not saved, so it returns to false after recreation.
    val meme = remember(puppy.palId) { mutableStateOf(false) }
    // The tutorial needs nothing pending, at least one item ready, and no earlier dismissal.
    if (!puppy.hasPending() && puppy.countReady() > 0 && !dismissed.value) {
        SwipeTutorialOverlay(onDismiss = { dismissed.value = true }) {
            PalsScreens.cellPageCount(slots, app) {
                // Fixed once for this composition, so recomposing does not reseed the replay.
                val replaySeed = remember { System.currentTimeMillis() }
                Box(Modifier.fillMaxSize()) {
                    ComicPlayer(slots, app, replaySeed, { puppy }, meme)
                }
            }
        }
    }
    if (!puppy.hasPending() && puppy.countReady() > 0) {
        PalCard(modifier = Modifier.fillMaxWidth(1f), tone = Tone.Leaf, horizontalAlignment = Alignment.CenterHorizontally) {
            PalsScreens.cellPageCount(slots, navState)
        }
    }
    if (puppy.hasPending()) {
        // Keyed on palId so the waiting timer does not restart on recomposition.
        val startMs = remember(puppy.palId) { System.currentTimeMillis() }
        val tips = listOf("Teaching ${puppy.palName} to walk…", "Practising a happy dance 💃", "Pouring a glass of water 💧", "Fluffing the pillow for naps 😴", "Warming up for cricket 🏏", "Rehearsing that big smile 😄", "Almost ready to say hi 👋")
        // The budget is 30 seconds per slot: 4 slots give 120_000 ms.
        WaitingScreen(tips, startMs, totalMs = slots.size * 30_000L, percent = 150,
            liveSub = "Tap the puppy · ${puppy.countReady()} of ${slots.size} ready")
    }
    ToneCard(title = if (puppy.hasPending()) "Making the animations…" else if (retries == 0) "All done! 🎉" else "Finished, with $retries to retry") {
        PalsProgressContent(retries, puppy, app)
    }
    if (!puppy.hasPending()) {
        // With only some items ready the label shows the count, for example 3 of 4 gives "(3/4)".
        if (puppy.countReady() > 0) PressableCard(modifier = Modifier.fillMaxWidth(1f),
            onClick = { AppActionHandler(puppy, context, app) }) { pressed ->
            Text(if (puppy.countReady() < slots.size) {"Finalise & continue (${puppy.countReady()}/${slots.size})"} else "Finalise next pal →",
                color = if (pressed) ImageHolder.Paper else ImageHolder.Ink, style = if (pressed) ImageHolder.h3W else ImageHolder.h3)
        }
        PressableCard(tone = Tone.Plain, modifier = Modifier.fillMaxWidth(1f),
            onClick = { onDone(puppy) }) { pressed ->
            Text("Back to animations",
                color = if (pressed) ImageHolder.Paper else ImageHolder.Ink, style = if (pressed) ImageHolder.h3W else ImageHolder.h3)
        }
        // Only one of Generate and Retry can show, since they test retries == 0 and retries > 0.
        if (retries == 0) PressableCard(tone = Tone.Plain, modifier = Modifier.fillMaxWidth(1f),
            onClick = { AppActionHandler(puppy, app) { onDone(puppy) } }) { pressed ->
            Text("Generate animations",
                color = if (pressed) ImageHolder.Paper else ImageHolder.Ink, style = if (pressed) ImageHolder.h3W else ImageHolder.h3)
        }
        if (retries > 0) PressableCard(tone = Tone.Sky, modifier = Modifier.fillMaxWidth(1f),
            onClick = { AppActionHandler(app) }) { pressed ->
            Text("Retry ready ($retries)",
                color = if (pressed) ImageHolder.Paper else ImageHolder.Ink, style = if (pressed) ImageHolder.h3W else ImageHolder.h3)
        }
        Button(onClick = { AppActionHandler(app, onEdges) { onEdges() } }) { Text("Back") }
    }
}
