package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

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

    /**
     * For kind 0, extra is a MutableState and extra2 a SnapshotStateList<PalItem>. For any other
     * kind, extra is a Context and extra2 a (Context) -> Unit. Other types throw
     * ClassCastException.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> PalsScreens.makeAnimations(
                scope,
                isSigningIn,
                signInError,
                app,
                extra2 as SnapshotStateList<String>,
                extra as MutableState<*>
            )
        }
    }
}
