/*
 * Wraps one of two button actions in a no-argument function object, picked by kind. Kind 0 passes
 * the scope, sign-in state, app, selection list and extra state on to PalsScreens.makeAnimations.
 * Any other kind treats extra as a Context and extra2 as a success callback, and launches
 * PalsActionCoroutine in the given scope.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.screenpals.tasks.PalsActionCoroutine
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BuyDialogActions(
    val kind: Int,
    val scope: CoroutineScope,
    val isSigningIn: MutableState<Boolean>,
    val signInError: MutableState<String?>,
    val app: PalsApp,
    val extra: Any,
    val extra2: Any
) : () -> Unit {
    /** Kind 0 as the animation picker builds it: the list comes before the state. */
    constructor(
        scope: CoroutineScope,
        isSigningIn: MutableState<Boolean>,
        signInError: MutableState<String?>,
        app: PalsApp,
        selection: SnapshotStateList<String>,
        extra: MutableState<*>
    ) : this(0, scope, isSigningIn, signInError, app, extra, selection)

    override operator fun invoke() {
        when (kind) {
            // The secondary constructor stores the state in extra and the list in extra2, and
            // these casts read them back in that order.
            0 -> PalsScreens.makeAnimations(
                scope,
                isSigningIn,
                signInError,
                app,
                extra2 as SnapshotStateList<String>,
                extra as MutableState<*>
            )

            else -> {
                val context = extra as Context
                val onSuccess = extra2 as (Context) -> Unit
                // Progress is switched on and any old error is cleared before launching, so the
                // coroutine starts from a clean sign-in state and can report its own outcome
                // through the same two states.
                PalsScreens.setBooleanState(isSigningIn, true)
                signInError.value = null
                scope.launch {
                    PalsActionCoroutine(app, context, { onSuccess(context) }, signInError, isSigningIn, null, 1)(this)
                }
            }
        }
    }
}
