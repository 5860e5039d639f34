package app.ui2

import androidx.compose.runtime.MutableState
import app.pal.BackendClient
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched from screens.
 * Mode 0 runs the library check while a value is set and stores the negated result.
 * Other modes run the updater, store its failure message and clear the flag.
 */
class StateUpdater(
  private val app: PalsApp,
  private val valueState: MutableState<*>,
  private val flagState: MutableState<Boolean>,
  private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    when (mode) {
      0 -> {
        // Mode 0 does nothing while no value is set, so the flag keeps its previous value.
        if (valueState.value == null) return
        val result = app.backend.check(false)
        flagState.value = !result
      }
      else -> {
        val result = app.backend.refreshConfig()
        // Callers using any mode other than 0 must pass a String? state. A successful update
        // stores null, which clears any earlier message.
        @Suppress("UNCHECKED_CAST")
        (valueState as MutableState<String?>).value = result.exceptionOrNull()?.message
        flagState.value = false
      }
    }
  }
}

/**
 * The library check of mode 0: whether the account is loaded, loading it first when [force] is set
 * or none is loaded yet.
 */
internal suspend fun BackendClient.check(force: Boolean): Boolean {
  if (force || accountState.value == null) refreshConfig()
  return accountState.value != null
}
