package app.ui2

import androidx.compose.runtime.MutableIntState
import misc.MathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Compose state updated by invokeSequence; each write of a clamped step index drives what is
 * shown.
 */
class SequenceCoroutine(
    // Only its emptiness and size are read: it bounds the loop and the shown index.
    private val items: List<*>,
    // Pairs of (index to show, delay in milliseconds), cycled in order.
    private val steps: List<Pair<Int, Int>>,
    private val counter: MutableIntState,
) {
    /** Shows each step's index, clamped to [items], for its delay; loops while [items] is non-empty. */
    suspend fun invokeSequence(scope: CoroutineScope) {
        var i = 0
        // Never returns on its own while items is non-empty; only cancellation during delay stops
        // it. steps must be non-empty, since the index is taken modulo its size.
        while (items.isNotEmpty()) {
            counter.intValue =
                MathUtils.clamp(steps[i % steps.size].first, 0, items.size - 1)
            delay(steps[i % steps.size].second.toLong())
            i++
        }
    }
}
