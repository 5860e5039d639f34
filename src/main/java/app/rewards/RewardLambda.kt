package app.rewards

import androidx.compose.runtime.MutableState
import app.pal.CoinReward
import app.pal.CoinShop

/**
 * A coin reward row's lambdas (PalRowContent): kind 9 is the progress bar's fill, the shop's
 * balance against the reward's price (0 to 1); kind 10 the claim button, which opens the reward
 * (its dialog reads the state).
 */
class RewardLambda(private val first: Any?, private val kind: Int, private val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        9 -> ((first as CoinShop).balance.toFloat() / (second as CoinReward).coins.coerceAtLeast(1)).coerceIn(0f, 1f)
        else -> {
            (second as MutableState<Any?>).value = first as CoinReward
            Unit
        }
    }
}
