// Compile-time name of kotlinx.coroutines.flow.Flow (g = collect), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
// Kotlin, so that it can carry the type argument.
package ma

interface e_2<T> : kotlinx.coroutines.flow.Flow<T> {
    fun g(p0: kotlinx.coroutines.flow.FlowCollector<*>, p1: kotlin.coroutines.Continuation<*>): Any?
}
