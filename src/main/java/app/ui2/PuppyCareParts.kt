package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aijob.AiJob
import app.aijob.AiJobItem
import app.aijob.PartStatus
import app.common.PalAnimationView
import app.model.ActivityStatuses
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.delay
import kotlin.random.Random

/** A first look at the made animations, with a hint to swipe through them and "Got it" to hide it. */
@Composable
fun SwipeTutorialOverlay(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    ToneSurface(modifier = Modifier.fillMaxWidth(), tint = PalTint.Sky, horizontalAlignment = Alignment.CenterHorizontally) {
        content()
        Text("Tap the pal to see the next one", style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onDismiss) { Text("Got it") }
    }
}

/**
 * Plays the job's made animations one after another, starting at a place drawn from [seed]; a tap
 * goes to the next one and [meme] turns the act's caption on.
 */
@Composable
fun ComicPlayer(items: List<AiJobItem>, app: PalsApp, seed: Long, job: () -> AiJob, meme: MutableState<Boolean>) {
    val made = items.filter { it.state == PartStatus.DONE }
    if (made.isEmpty()) return
    val pal = remember(job().palId) { app.palGroups.find(job().palId) } ?: return
    var index by remember(seed) { mutableIntStateOf(Random(seed).nextInt(made.size)) }
    LaunchedEffect(seed, made.size) {
        while (true) {
            delay(3_000L)
            index = (index + 1) % made.size
        }
    }
    val act = made[index % made.size].act
    Column(
        Modifier.fillMaxWidth().clickable { index = (index + 1) % made.size; meme.value = true },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PalAnimationView(app.palGroups.findActSource(pal, act), Modifier.size(200.dp))
        if (meme.value) Text(ActivityStatuses.getDisplayName(act), style = MaterialTheme.typography.titleMedium)
    }
}

/** A plain card with a [title] over its [content]. */
@Composable
fun ToneCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    ToneSurface(modifier = Modifier.fillMaxWidth()) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        content()
    }
}
