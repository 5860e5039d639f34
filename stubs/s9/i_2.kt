// Compile-time name of kotlin.coroutines.jvm.internal.SuspendLambda (create is named d, invokeSuspend j), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
// Kotlin, so that Kotlin subclasses see resumeWith(Result) as implemented (SuspendLambda is a Continuation).
package s9

abstract class i_2(p0: Int, p1: q9.c_2?) : q9.c_2 {
    abstract fun d(p0: Any?, p1: q9.c_2?): q9.c_2
    abstract fun j(p0: Any?): Any?
    override val context: kotlin.coroutines.CoroutineContext get() = throw NullPointerException()
    override fun resumeWith(result: Result<Any?>): Unit = throw NullPointerException()
}
