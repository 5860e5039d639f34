package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import app.pal.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Pay action of the buy dialog: marks it busy, clears the last result and starts the purchase. */
internal class BuyDialogPayAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val purchaseResult: MutableState<Purchase?>,
    private val app: PalsApp,
    private val context: Context,
    private val shopPlan: Account.ShopPlan,
    private val dialogOpen: MutableState<Account.ShopPlan?>,
    private val errorState: MutableState<String?>
) : () -> Unit {
    /**
     * Flags are set before the launch, so the dialog shows busy with no stale result before the
     * purchase coroutine first runs.
     */
    override fun invoke() {
        loadingState.value = true
        purchaseResult.value = null
        // performPurchase receives the dialog, error, result and loading states so it can update
        // them when it finishes.
        scope.launch { performPurchase(app, context, shopPlan, dialogOpen, errorState, purchaseResult, loadingState) }
    }
}
