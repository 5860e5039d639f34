// Name from a decompiled library copy folded by R8 into StatsSuspendLambda (case 6): the Compose
// session block that cancels the previous session job and runs the new one; nothing in the app
// starts it and no class of the build's library versions has this shape, so this is a declaration
// only (not mapped, never run).
package app.aijob

import kotlinx.coroutines.CoroutineScope

class JobSuspendLambda(p0: Any?, p1: Any?, p2: kotlin.coroutines.Continuation<*>?, p3: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope): Unit = throw NullPointerException()
}
