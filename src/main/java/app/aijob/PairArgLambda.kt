package app.aijob

import android.content.Context
import app.services.AppServices
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The overlay's mood read (kind 5, run on the IO dispatcher by PalsSuspendLambda 12): today's reels
 * summary for the app in the foreground ([arg], its package) and the days newly kept within the
 * reels goal, as a pair. Kind 2 (PalsSuspendLambda 22) is a decompiled library block that nothing
 * in the app starts.
 */
class PairArgLambda(
    private val owner: Any?,
    private val arg: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        check(kind == 5) { "PairArgLambda kind $kind is a library block" }
        val tracker = AppServices.from(owner as Context).streakTracker
        return Pair(tracker.summarizeToday(arg as String), tracker.syncKeptDays())
    }
}
