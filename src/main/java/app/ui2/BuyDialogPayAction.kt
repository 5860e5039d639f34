package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import app.pal.Purchase
import app.pal.ShopPlan
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Pay action of the buy dialog: marks it busy, clears the last result and starts the purchase. */
internal class BuyDialogPayAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val purchaseResult: MutableState<Purchase?>,
    private val app: PalsApp,
    private val context: Context,
    private val shopPlan: ShopPlan,
    private val dialogOpen: MutableState<ShopPlan?>,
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

/**
 * Orders [plan] and goes through checkout (BackendClient.purchase): a paid plan closes the dialog
 * and leaves its purchase in [result]; a failure leaves its message in [error]. Loading ends either way.
 */
private suspend fun performPurchase(
    app: PalsApp,
    context: Context,
    plan: ShopPlan,
    dialog: MutableState<ShopPlan?>,
    error: MutableState<String?>,
    result: MutableState<Purchase?>,
    loading: MutableState<Boolean>,
) {
    error.value = null
    app.backend.purchase(context, plan.id, null)
        .onSuccess {
            result.value = Purchase(plan.name, plan.pricePaise, "paid", Instant.now().toString())
            dialog.value = null
        }
        .onFailure { error.value = it.message ?: "Payment didn't go through." }
    loading.value = false
}
