/*
 * Starts saving an imported pal in the background when the action is invoked. It acts only if both
 * a selection list and the pal are present. It first sets the saving flag and a status line on the
 * calling thread, then launches SaveSelectionsJob in the given scope with the selection, the pal,
 * the app and the shared UI states.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.PalsApp
import app.pal.Pal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Saves the imported pal: marks saving, shows a status line and launches the animation job. */
class ImportSaveAction(
    val pal: Pal?,
    val scope: CoroutineScope,
    val selectedPals: MutableState<List<*>?>,
    val saving: MutableState<Boolean>,
    val statusText: MutableState<String>,
    val context: Context,
    val onDone: () -> Unit,
    val frames: MutableState<Boolean>,
    val importer: SnapshotStateList<String?>,
    val errorText: MutableState<String>,
    val app: PalsApp,
    val doneFlag: MutableState<*>,
    val showError: MutableState<*>
) : Function0<Unit> {
    override fun invoke() {
        val selected = selectedPals.value
        // If either the selection or the pal is missing, the call does nothing, and saving and the
        // status text stay unchanged.
        if (selected != null) {
            val p = pal
            if (p != null) {
                PalsScreens.setBooleanState(saving, true)
                statusText.value = "Making the animation…"
                scope.launch(
                    block = SaveSelectionsJob(context, onDone as z9.a_2, selected, frames as r0.s0_2, importer as b1.v_2, errorText as r0.s0_2, app, p, doneFlag as r0.s0_2, showError as r0.s0_2, saving as r0.s0_2, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
