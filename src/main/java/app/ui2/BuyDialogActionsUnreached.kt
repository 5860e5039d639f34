// Decompiled branch of BuyDialogActions.kt moved here unchanged: kind 1 (Google sign-in before a
// purchase). Nothing constructs it (the only caller, AnimationPickerContent, builds kind 0), and it
// needs app.screenpals.tasks.PalsActionCoroutine and PalsScreens.setFlag, which the first commit
// does not hold. This file is not built (README's not-built list); kind 0 stays in
// BuyDialogActions.kt.
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class BuyDialogActionsUnreached(
    val kind: Int,
    val scope: CoroutineScope,
    val isSigningIn: MutableState<Boolean>,
    val signInError: MutableState<String?>,
    val app: PalsApp,
    val extra: Any,
    val extra2: Any
) {
    operator fun invoke() {
        when (kind) {
            else -> {
                val context = extra as Context
                val onSuccess = extra2 as (Context) -> Unit
                // The busy flag is set and the old error is cleared before launching, so the UI
                // reflects the attempt before the coroutine runs.
                PalsScreens.setFlag(isSigningIn, true)
                signInError.value = null
                scope.launch {
                    PalsActionCoroutine(app, context, onSuccess, signInError, isSigningIn)
                }
            }
        }
    }
}
