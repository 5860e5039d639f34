// Stands in for the Razorpay Checkout SDK: the payment sheet the app opens for a created order,
// which hands back the payment id and signature that the backend verifies. No payment can be made
// here, so checkout always ends unpaid; only test code may set [payForTests] to pay an order.
package payment

import android.content.Context
import app.pal.ApiException
import app.pal.PaidPurchase
import app.pal.PayOrder

object ArrayBuilder {
    @Volatile
    var payForTests: ((PayOrder) -> PaidPurchase)? = null

    suspend fun startCheckout(context: Context, order: PayOrder, email: String): PaidPurchase =
        payForTests?.invoke(order) ?: throw ApiException("Payment was not completed.", 0)
}
