/*
 * Redeems the code typed into inputState against one shop plan. It first asks the backend for a
 * quote. A failure whose message says the code doesn't work on this plan goes to
 * PalsScreens.redeemCode. Any other failure is shown in messageState. A quote with a positive
 * amount is put in resultState for the caller to charge, and a free quote is bought at once, with
 * a success line written to errorState. Each of the four outcomes ends by setting loadingState to
 * false.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.pal.Quote
import app.pal.ShopPlan
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.PalsApp

@Suppress("UNCHECKED_CAST")
class RedeemCoroutine(
    private val app: PalsApp,
    private val planInfo: ShopPlan,
    private val inputState: MutableState<Any?>,
    private val context: Context,
    private val errorState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<Any?>
) {

    suspend fun run() {
        val planId = planInfo.id
        // inputState must hold a String; surrounding spaces are trimmed before the code is sent.
        val code = (inputState.value as String).trim()
        val quoteResult = app.backend.fetchQuote(planId, code)
        if (!quoteResult.isSuccess) {
            // A failed Result always carries its exception, so the non-null assertion holds here.
            val exception = quoteResult.exceptionOrNull()!!
            val exceptionMessage = exception.message ?: ""
            // The match is case-sensitive because ignoreCase is false.
            val containsWarning = exceptionMessage.contains("doesn't work on this plan", false)
            if (containsWarning) {
                val originalMessage = exception.message
                // errorState and messageState are passed in as String states, and they are used as
                // status and error.
                PalsScreens.redeemCode(
                    app = this.app,
                    context = this.context,
                    status = this.errorState.let { it as MutableState<String> },
                    error = this.messageState.let { it as MutableState<String> },
                    code = code
                )
                // If redeemCode left an error, it is replaced with the message from the failed
                // quote.
                if (this.messageState.value != null) {
                    this.messageState.value = originalMessage
                }
                PalsScreens.setBooleanState(this.loadingState, false)
            } else {
                this.messageState.value = exception.message
                PalsScreens.setBooleanState(this.loadingState, false)
            }
        } else {
            val quote = quoteResult.getOrNull() as Quote
            if (quote.amountPaise > 0) {
                this.resultState.value = quote
                PalsScreens.setBooleanState(this.loadingState, false)
            } else {
                // Nothing to pay: claim the plan right away
                val purchaseResult = this.app.backend.purchase(this.context, planId, quote.code)
                // On success the phone vibrates and the plan name is announced through errorState.
                if (purchaseResult.isSuccess) {
                    ScreenPalsUtils.vibrateForLevel(this.context)
                    this.errorState.value = "🎉 " + this.planInfo.name + " is yours!"
                }
                // Any purchase failure shows its message, and loading is cleared in both cases.
                purchaseResult.exceptionOrNull()?.let {
                    this.messageState.value = it.message
                }
                PalsScreens.setBooleanState(this.loadingState, false)
            }
        }
    }
}
