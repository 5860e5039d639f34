package app.ui2

import android.content.Context
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Google sign-in of the account as a coroutine body (PalLaunchAction, kind 0): its Result. */
class AccountTask(
    private val app: PalsApp,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Result<*> {
    override suspend fun invoke(scope: CoroutineScope): Result<*> = app.backend.signInWithGoogle(context)
}
