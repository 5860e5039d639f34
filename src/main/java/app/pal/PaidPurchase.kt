package app.pal

// Payment id and signature of a completed payment.
data class PaidPurchase(val paymentId: String, val signature: String) {
  /**
   * Prints both fields under the name "Paid".
   */
  override fun toString(): String = "Paid(paymentId=$paymentId, signature=$signature)"
}
