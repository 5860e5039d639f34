/*
 * Attaches a ResumeCounterObserver to the owner's lifecycle while the effect is active, and on
 * dispose removes that same instance. Each run therefore adds one observer and leaves none
 * attached afterwards. Branch 0 builds the observer with 0, any other branch with 1, and both
 * share counter.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val counter: r0.w0_2,
    private val branch: Int,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        return when (branch) {
            0 -> {
                val observer = ResumeCounterObserver(0, counter)
                owner.lifecycle.addObserver(observer)
                // The removal refers to the observer created in this run, so a re-run never
                // removes an observer added by another run.
                disposableEffectScope.onDispose {
                    owner.lifecycle.removeObserver(observer)
                }
            }
            else -> {
                val observer = ResumeCounterObserver(1, counter)
                owner.lifecycle.addObserver(observer)
                disposableEffectScope.onDispose {
                    owner.lifecycle.removeObserver(observer)
                }
            }
        }
    }
}
