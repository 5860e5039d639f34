package app.pal

/**
 * A payment order for the Razorpay checkout.
 */
data class PayOrder(
    val orderId: String,
    val razorpayOrderId: String,
    val keyId: String,
    val amountPaise: Int,
    val planName: String,
)
