/*
 * Holds a price quote in paise, with list, discount and amount, plus a code and note.
 */
package app.pal

data class Quote(
    val listPaise: Int,
    val discountPaise: Int,
    val amountPaise: Int,
    val code: String,
    val note: String,
)
