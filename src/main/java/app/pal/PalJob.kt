package app.pal

import android.content.Context
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * A pal code typed on My pals, being used: the partner it names is joined and that partner's pal
 * installed (PartnerSync.syncPartner, as a partner link does). [state] is what its panel shows.
 */
class PalJob(val code: String) {
    sealed class State {
        object Running : State()
        data class Done(val palName: String, val partner: String) : State()
        data class Failed(val message: String) : State()
    }

    private val _state = MutableStateFlow<State>(State.Running)
    val state: StateFlow<State> = _state

    internal fun finish(result: Result<PartnerAssets>) {
        _state.value = result.fold(
            { State.Done(it.palName, it.title) },
            { State.Failed(it.message ?: "Couldn't use that code.") },
        )
    }
}

/** Starts pal-code jobs on the app's scope, so a job runs on when its screen is left. */
class PalJobs(val app: PalsApp) {
    fun start(context: Context, code: String): PalJob {
        // Codes are trimmed and upper-cased as partner links and the install referrer's are.
        val job = PalJob(code.trim().uppercase(Locale.ROOT))
        app.appScope.launch { job.finish(app.partnerSync.syncPartner(job.code, "code", null)) }
        return job
    }
}

/** The app's pal-code jobs (PalsScreens.startPalDeletion starts them). */
val PalsApp.palJobs: PalJobs get() = PalJobs(this)
