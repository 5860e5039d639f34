// Compile-time name of kotlinx.coroutines.flow.MutableStateFlow (StateFlowImpl), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
// Kotlin, so that it can carry the type argument (javac rejects MutableStateFlow<T> as a supertype).
package ma

interface l0<T> : kotlinx.coroutines.flow.MutableStateFlow<T> {
    fun i(p0: Any?)
    fun j(p0: Any?, p1: Any?): Boolean
    fun g(p0: kotlinx.coroutines.flow.FlowCollector<*>, p1: kotlin.coroutines.Continuation<*>): Any?
}
