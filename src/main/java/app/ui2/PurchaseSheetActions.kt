package app.ui2

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.pal.Quote
import app.pal.ShopPlan
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * PurchaseSheet's pay button: orders [plan] with the applied code, if any, and goes through
 * checkout (BackendClient.purchase); the outcome goes to [onCheckout], a failure also to [error].
 */
class CheckoutClick(
    private val scope: CoroutineScope,
    private val processing: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val app: PalsApp,
    private val context: Context,
    private val plan: ShopPlan,
    private val discount: MutableState<Quote?>,
    private val discountError: MutableState<String?>,
    private val onCheckout: (Result<Unit>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        processing.value = true
        error.value = null
        discountError.value = null
        scope.launch {
            val result = app.backend.purchase(context, plan.id, discount.value?.code)
            processing.value = false
            result.onFailure { error.value = it.message ?: "Payment didn't go through." }
            onCheckout(result)
        }
    }
}

/**
 * Applies the typed code to [plan] (the Apply button and the keyboard's Done): the backend's quote
 * becomes the sheet's discount; a refused code shows its error.
 */
class VoucherPanelBackground(
    private val context: Context,
    private val app: PalsApp,
    private val plan: ShopPlan,
    private val focusRequester: FocusRequester,
    private val scope: CoroutineScope,
    private val processing: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val voucherText: MutableState<String>,
    private val discountError: MutableState<String?>,
    private val discount: MutableState<Quote?>,
) : () -> Unit, (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) = invoke()

    override fun invoke() {
        val code = voucherText.value.trim()
        if (code.count { it.isLetterOrDigit() } < 3 || processing.value) return
        focusRequester.freeFocus()
        processing.value = true
        error.value = null
        discountError.value = null
        scope.launch {
            app.backend.fetchQuote(plan.id, code)
                .onSuccess { discount.value = it }
                .onFailure {
                    discountError.value = it.message ?: "That code doesn't work for this plan."
                    error.value = discountError.value
                }
            processing.value = false
        }
    }
}

/** Removes the applied discount and clears the code field. */
class RemoveDiscountClick(
    private val discount: MutableState<Quote?>,
    private val voucherText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        discount.value = null
        voucherText.value = ""
    }
}

/**
 * Signs in with Google (BackendClient.signInWithGoogle), so plans bought with that account show
 * up; the outcome goes to [onCheckout], a failure also to [error].
 */
class ZetaSignIn(
    private val scope: CoroutineScope,
    private val processing: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val app: PalsApp,
    private val context: Context,
    private val onCheckout: (Result<Unit>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        processing.value = true
        error.value = null
        scope.launch {
            val result = app.backend.signInWithGoogle(context).map { app.backend.refreshConfig(); Unit }
            processing.value = false
            result.onFailure { error.value = it.message ?: "Couldn't sign in." }
            onCheckout(result)
        }
    }
}
