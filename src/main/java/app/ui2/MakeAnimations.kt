package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.pal.Pal
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The animation picker's buy card ("This makes <name> your custom character"): keeps the drawn
 * [character] as a new own pal named from [palName] and queues the picked animations for it.
 * Nothing happens without a drawing; a failure is shown through [error].
 */
@Suppress("UNCHECKED_CAST")
fun PalsScreens.makeAnimations(
    scope: CoroutineScope,
    character: MutableState<*>,
    palName: MutableState<*>,
    app: PalsApp,
    picks: SnapshotStateList<String>,
    error: MutableState<*>,
) {
    val bytes = character.value as? ByteArray ?: return
    val acts = picks.toList()
    val message = error as MutableState<String?>
    message.value = null
    scope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                // More animations for a pal already made ("ai:<palId>", its own picture) go to that pal.
                val own = app.makingJobs.listPalsWithImage().firstOrNull { app.makingJobs.characterImageFile(it.id).readBytes().contentEquals(bytes) }
                val pal = own ?: app.palGroups.addCustomPal(palName.value as String)
                if (own == null) app.makingJobs.saveImage(pal, bytes, false)
                app.makingJobs.startJob(pal.id, pal.name, acts as v0.b_2<String>)
            }
        }.onFailure { message.value = it.message ?: it.toString() }
    }
}

/**
 * The credits page's "Make & save this look" (CreditsPage): queues the picked animations for [pal],
 * drawn from its own picture; a failure is shown through [error].
 */
@Suppress("UNCHECKED_CAST")
fun makeAnimations(scope: CoroutineScope, app: PalsApp, pal: Pal, picks: SnapshotStateList<String>, error: MutableState<String?>) {
    val acts = picks.toList()
    error.value = null
    scope.launch {
        runCatching { withContext(Dispatchers.IO) { app.makingJobs.startJob(pal.id, pal.name, acts as v0.b_2<String>) } }
            .onFailure { error.value = it.message ?: it.toString() }
    }
}
