/*
 * Starts a code redemption when it is invoked as a click handler. It clears focus, turns the
 * loading flag on and clears any old message on the calling thread. It then launches a
 * RedeemCoroutine in the given scope, and that coroutine is what turns loading off again.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.pal.ShopPlan
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RedeemAction(
    private val context: Context,
    private val app: PalsApp,
    private val plan: ShopPlan,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val resultState: MutableState<Any?>
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        PalsScreens.setBooleanState(loadingState, true)
        // The message is cleared before the launch, so a message from an earlier attempt never
        // shows while this one runs.
        messageState.value = null
        scope.launch {
            // nameState is passed as inputState, so the entered text is read when the coroutine
            // runs, not when the click happens.
            RedeemCoroutine(
                app = app,
                planInfo = plan,
                inputState = nameState,
                context = context,
                errorState = errorState,
                messageState = messageState,
                loadingState = loadingState,
                resultState = resultState
            ).run()
        }
    }
}
