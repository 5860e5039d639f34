package app.ui2

import android.content.Context
import com.teldalix.screenpals.PalsApp
import app.pal.Pal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

// Redeems [code]: on success reports the credits left and goes on with the
// unlocked act, otherwise shows the error (or a generic hint).
suspend fun unlock(
	app: PalsApp, code: String,
	scope: CoroutineScope,
	messages: o0.s5_2,
	account: Pal?,
	onRedeem: () -> Unit,
	context: Context,
	controller: r0.a2_2,
	onError: r0.s0_2
) {
	app.palPrefs.unlockAct(code).fold(
		onSuccess = { added ->
			showMessage(scope, messages, "Unlocked! $added credit${if (added == 1) "" else "s"} left")
			onActClick(
				context,
				app,
				account,
				code,
				messages,
				scope,
				onError,
				controller,
				onRedeem
			)
		},
		onFailure = { e ->
			showMessage(
				scope,
				messages,
				e.message ?: "Couldn't unlock it. Check the internet."
			)
		}
	)
}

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
