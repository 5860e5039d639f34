/*
 * Holds a reward with its id, display title and coin amount.
 */
package app.pal

data class CoinReward(val id: String, val title: String, val coins: Int)
