// Name from a decompiled library copy folded by R8 into an app class (MediaUploadJob case 2, the
// PalsSuspendLambda gesture kinds), a Compose foundation gesture internal that nothing in the app
// starts; no class of the build's library versions has its shape, so this is a declaration only
// (not mapped, never run).
// Kotlin, so that it can be a suspend block for launch.
package f0

class e0_2(p0: w1.a0_2, p1: z0_2, p2: kotlin.coroutines.Continuation<*>?, p3: Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p0: kotlinx.coroutines.CoroutineScope): Unit = throw NullPointerException()
}
