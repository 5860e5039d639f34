package app.screenpals.tasks

import android.content.Context
import androidx.compose.runtime.MutableState
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Google sign-in started from a button (OverlayStarter, kind 11): the account signs in through the
 * backend; on success [onDone] runs, a failure's text lands in [error]; [busy] is cleared either way.
 * The caller sets [busy] and clears [error] before launching it.
 */
class PalsActionCoroutine(
    private val app: PalsApp,
    private val context: Context,
    private val onDone: () -> Any?,
    private val error: MutableState<String?>,
    private val busy: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.backend.signInWithGoogle(context)
            .onSuccess { onDone() }
            .onFailure { error.value = it.message ?: "Google sign-in didn't work" }
        busy.value = false
    }
}
