// Decompiled library code moved here unchanged from PalsSuspendAction.kt: observeAnimationScale is
// compose-ui's animator-duration-scale flow (Settings.Global.ANIMATOR_DURATION_SCALE) and mutate is
// compose-foundation's MutatorMutex.mutate (its Mutator, mutex and MutatePriority under the names
// PriorityMutator, PriorityMutex and MutationPriority). The real libraries are the built copies and
// nothing in the app calls these private functions. This file is not built (README's not-built list).
package app.screen

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import app.mutation.PriorityMutator
import app.mutation.PriorityMutex
import app.priority.MutationPriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

class PalsSuspendActionLibraryCopy {
    // Emits the current animator duration scale every time the observer signals a change.
    private suspend fun FlowCollector<Float>.observeAnimationScale(
        resolver: ContentResolver,
        uri: Uri,
        observer: SettingsObserver,
        channel: Channel<Unit>,
        ctx: Context
    ) {
        // Nothing is emitted until the first signal arrives, so the collector gets no initial
        // value. The loop ends only when the channel closes or the coroutine is cancelled, and the
        // finally block unregisters the observer in either case. A missing setting reads as 1.0f.
        resolver.registerContentObserver(uri, false, observer)
        try {
            for (change in channel) {
                val current = Settings.Global.getFloat(
                    ctx.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f
                )
                emit(current)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    // Runs block while holding the mutex, cancelling any running mutation of lower or equal priority.
    private suspend fun <R> CoroutineScope.mutate(
        priority: MutationPriority,
        mutex: PriorityMutex,
        block: suspend () -> R
    ): R {
        // The caller's context must contain a Job, otherwise !! throws.
        val mutator = PriorityMutator(priority, this.coroutineContext[Job]!!)
        while (true) {
            val old = mutex.current.get()
            // A lower priority fails straight away. An equal or higher priority takes over.
            if (old != null && mutator.priority < old.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // If another mutator got in first, the loop reads the slot again and retries.
            if (mutex.current.compareAndSet(old, mutator)) {
                // The old job is cancelled before the lock is taken, and withLock then waits until
                // that cancelled block releases it.
                old?.job?.cancel()
                break
            }
        }
        return mutex.lock.withLock {
            try {
                block()
            } finally {
                // The slot is cleared only if it still holds this mutator, so a newer one's claim
                // is kept.
                mutex.current.compareAndSet(mutator, null)
            }
        }
    }
}
