package app.ui2

import androidx.compose.runtime.MutableState
import app.pal.ApiException
import com.teldalix.screenpals.PalsApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Store's catalog load (kind 1, started by MediaUploadJob case 7 with [busy] already set):
 * fetches the account, plans and credits again. A refusal by the server leaves its reason in
 * [offline] for the Store's offline text; [busy] is cleared once the fetch ends either way.
 */
class AppStateJob(
    private val app: PalsApp,
    private val offline: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The server's own words when it refused; otherwise null, and the Store shows its
            // connect-to-the-internet text.
            offline.value = (app.backend.refreshConfig().exceptionOrNull() as? ApiException)?.message
        } finally {
            busy.value = false
        }
    }
}
