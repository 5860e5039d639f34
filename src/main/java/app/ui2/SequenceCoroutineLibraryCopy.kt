// Decompiled library code moved here unchanged from SequenceCoroutine.kt: invokeTasks is the body
// kotlinx-coroutines' combineInternal (kotlinx.coroutines.flow.internal.CombineKt) launches for each
// combined flow; na.m_2 is its package-private collector CombineKt$combineInternal$2$1$1, which
// sends IndexedValue(i, value) to the result channel. The real library is the built copy and
// nothing in the app calls this. This file is not built (README's not-built list).
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

class SequenceCoroutineLibraryCopy {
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
