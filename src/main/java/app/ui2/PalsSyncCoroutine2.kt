/*
 * Refreshes pal state and then awards coins through app.palCoinSync, in that order. Branch 0 reads
 * an Account from state and does nothing when it is null or has no partners. Any other branch
 * always runs both calls and then sets its Boolean state to false.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import app.pal.Account as PalsAccount

class PalsSyncCoroutine2(
    private val app: PalsApp,
    private val state: MutableState<*>,
    private val branch: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                val partners = (state.value as PalsAccount?)?.partners
                // Nothing to sync without partners.
                if (partners == null || partners.isEmpty()) return
                app.palCoinSync.refreshPalState()
                app.palCoinSync.awardCoins()
            }
            else -> {
                // If either call throws or the coroutine is cancelled, the state is never reset to
                // false.
                app.palCoinSync.refreshPalState()
                app.palCoinSync.awardCoins()
                (state as MutableState<Boolean>).value = false
            }
        }
    }
}
