// Decompiled library code moved here unchanged from UnlockCoroutine.kt: runExclusive is
// compose-foundation's MutatorMutex.mutateWith (s.q0_2 = MutatePriority, s.s0_2 = MutatorMutex with
// a = currentMutator and b = mutex, s.r0_2 = MutatorMutex.Mutator with a = priority and b = job,
// "Mutation interrupted" = MutationInterruptedException). The real library is the built copy and no
// app code calls it. This file is not built (README's not-built list).
package app.ui2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

// Runs [block] on [receiver] while holding [mutex]. A running holder of lower
// priority is cancelled; one of higher priority makes this call fail instead.
suspend fun <T, R> runExclusive(
	priority: s.q0_2,
	mutex: s.s0_2,
	block: suspend T.() -> R,
	receiver: T
): R = coroutineScope {
	// Carries this coroutine's Job so a later caller of equal or higher priority can cancel this
	// block.
	val mutator = s.r0_2(priority, coroutineContext[Job]!!)
	val current = mutex.a
	while (true) {
		val old = current.get()
		// Only a strictly higher-priority holder blocks the caller; equal priority replaces it.
		if (old != null && mutator.a.compareTo(old.a) < 0) {
			throw CancellationException("Current mutation had a higher priority")
		}
		// Retries if another caller swapped the slot between get and set.
		if (current.compareAndSet(old, mutator)) {
			if (old != null) {
				old.b.cancel(d1.r_2("Mutation interrupted", 3))
			}
			break
		}
	}
	val lock = mutex.b
	// Taken after claiming the slot, so a cancelled previous holder must release the lock before
	// this block runs; blocks never overlap.
	lock.lock()
	try {
		try {
			receiver.block()
		} finally {
			// Clear the slot only if no other mutator has taken it meanwhile.
			while (!current.compareAndSet(mutator, null) && current.get() === mutator) {}
		}
	} finally {
		lock.unlock()
	}
}
