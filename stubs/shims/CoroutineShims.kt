// Shims (GUIDE.md §4.4): a combine flow R8 kept with its array and a kind. Real code; stubs/obf.map
// points each member here. Kotlin, so that it can call the reified combine over an array of flows.
package shims

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

object CoroutineShims {
    /** new ma.n_2(flows, kind, transform): combine over the array (the kind is not used by combine). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun combineAll(flows: Array<Flow<*>>, kind: Int, transform: Any?): Flow<Any?> =
        combine(flows.map { it as Flow<Any?> }) { values -> (transform as suspend (Array<Any?>) -> Any?)(values) }
}
