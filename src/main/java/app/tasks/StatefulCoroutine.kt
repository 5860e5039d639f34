package app.tasks

import androidx.compose.runtime.MutableState
import app.pal.WeatherRefresher
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Reads the weather for the city just chosen (PalLaunchAction, kind 10): a forced refresh of the
 * saved city's reading; [failed] says whether it could not be had.
 */
class StatefulCoroutine(
    private val app: PalsApp,
    private val failed: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup blocks on the network, which Android refuses on the main thread.
        failed.value = !withContext(Dispatchers.IO) { WeatherRefresher(app.weatherPrefs, true).refresh() }
    }
}
