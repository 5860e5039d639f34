package app.ui2

import androidx.compose.runtime.MutableIntState
import app.util.MathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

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

    /** Collects flow [since] into [channel]; whichever flow finishes last closes the channel. */
    suspend fun invokeTasks(
        scope: CoroutineScope,
        tasks: Array<Flow<*>>,
        since: Int,
        _fun: AtomicInteger,
        channel: Channel<*>,
    ) {
        try {
            tasks[since].collect(na.m_2(channel, since))
        } finally {
            // The last collector to finish closes the channel, whether it ended normally, threw or
            // was cancelled.
            if (_fun.decrementAndGet() == 0) channel.close()
        }
    }
}
