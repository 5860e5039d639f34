/*
 * Holds a redemption record: title, shop, coins, balance and the "at" string.
 */
package app.pal

data class Redeemed2(val title: String, val shop: String, val coins: Int, val balance: Int, val at: String)
