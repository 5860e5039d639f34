package app.pal

/** One past purchase. */
data class Purchase(val planName: String, val amountPaise: Int, val status: String, val at: String)
