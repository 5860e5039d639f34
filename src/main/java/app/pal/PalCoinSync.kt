package app.pal

import android.content.Context
import android.widget.Toast
import com.teldalix.screenpals.PalsApp
import app.overlay.pictures.OverlayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Claims Pal Coins for newly kept streak days from the pal that matches the active account.
 */
class PalCoinSync(private val app: PalsApp) {
    /**
     * Serializes syncs so a second call sees the lastDay advanced by the first and cannot claim
     * the same days.
     */
    private val mutex = Mutex()

    val coinsState = MutableStateFlow<CoinsState?>(null)

    /** Latest award: the coins and the name of the pal that gave them. */
    val lastAward = MutableStateFlow<Pair<Int, String>?>(null)

    suspend fun refreshPalState(): CoinsState? {
        val state = app.backend.fetchCoins().getOrNull() ?: return null
        coinsState.value = state
        return state
    }

    /**
     * Claims coins for newly kept days from the pal matching the active account
     * and announces any award.
     */
    suspend fun awardCoins(): Int = syncPalCoins()

    private suspend fun syncPalCoins(): Int {
        mutex.lock()
        return try {
            val shopped = app.backend.accountFlow.value?.partners.orEmpty()
            if (shopped.isEmpty() && (coinsState.value?.shops ?: emptyList()).isEmpty()) {
                return 0
            }

            var pal = coinsState.value ?: refreshPalState() ?: return 0
            val activeCode = app.appSettings.settings.palId
            // Returns before syncKeptDays when no shop matches the active account, leaving the
            // days to be checked later.
            val active = pal.shops.firstOrNull { pal -> app.partnerSync.partnerKey(pal.code) == activeCode }
                ?: return 0
            val summary =
                withContext(Dispatchers.IO) { app.streakTracker.syncKeptDays() }
            if (summary.isEmpty()) return 0
            val award = app.backend.claimCoins(active.code, summary.map { it.toString() to "reels" }).getOrNull() ?: return 0
            val (amount, updated) = award
            // Swaps in only the shop the claim updated.
            pal = pal.copy(
                shops = pal.shops.map { if (it.code == updated.code) updated else it }
            )
            coinsState.value = pal
            if (amount > 0) {
                lastAward.value = amount to active.name
                OverlayHelper.sendSpeech(
                    app, "+$amount Pal Coins from ${active.name}! \uD83E\uDE99",
                )
            }
            amount
        } finally {
            // Runs on every early return too, so the lock is never left held.
            mutex.unlock()
        }
    }

}

/**
 * Redeems [reward] with the staff PIN typed at the counter. True when the shop took it; the shop
 * list is then fetched again so the balance and recent rewards show the redemption. Errors other
 * than a wrong PIN (e.g. too few coins) are shown as the server words them.
 */
suspend fun PalsApp.redeemReward(context: Context, reward: CoinReward, pin: String): Boolean {
    val result = backend.redeemReward(reward.id, pin)
    val error = result.exceptionOrNull()
    if (error != null) {
        if ((error as? ApiException)?.statusCode != 403) {
            Toast.makeText(context, error.message ?: "Couldn't redeem that reward", Toast.LENGTH_LONG).show()
        }
        return false
    }
    palCoinSync.refreshPalState()
    return true
}
