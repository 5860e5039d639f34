package app.pal

/**
 * A payment order for the Razorpay checkout.
 */
data class PayOrder(
    val id: String,
    val orderRef: String,
    val keyId: String,
    val amountPaise: Int,
    val planName: String,
)
