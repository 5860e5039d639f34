/*
 * Runs a pulse animation as a suspend function of a CoroutineScope, with kind fixed by the
 * constructor used. The constructor taking a target Animatable gives a staggered rise of both
 * animatables. The one taking a b0.d_2 source springs the pulse, but only for the settled page.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PulseAnimator private constructor(
    private val kind: Int,
    private val level: Int,
    private val pulse: Animatable<Float, AnimationVector1D>,
    private val source: Any,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        level: Int,
        pulse: Animatable<Float, AnimationVector1D>,
        target: Animatable<Float, AnimationVector1D>,
    ) : this(0, level, pulse, target)

    constructor(
        source: b0.d_2,
        level: Int,
        pulse: Animatable<Float, AnimationVector1D>,
    ) : this(1, level, pulse, source)

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // The delay is 40 ms per level, capped at level 8. Level 3 waits 120 ms and level
                // 12 waits 320 ms; zero or negative levels don't wait.
                delay(40L * minOf(level, 8))
                // RemoteTask kind 10: both animatables rise to 1 together.
                coroutineScope {
                    // coroutineScope returns only after both launched animations finish, so invoke
                    // ends when the slower one does.
                    launch { pulse.animateTo(1f) }
                    launch { (source as Animatable<Float, AnimationVector1D>).animateTo(1f) }
                }
            }

            else -> {
                // Only the page whose index equals level pulses; for any other page invoke returns
                // without touching pulse. Snapping to 0.75 first makes each pulse start from the
                // same value, and the spring's damping below 1 lets it overshoot 1 before
                // settling.
                if ((source as b0.d_2).settledPage != level) return
                pulse.snapTo(0.75f)
                pulse.animateTo(
                    targetValue = 1f,
                    animationSpec = spring(dampingRatio = 0.42f, stiffness = 260f),
                )
            }
        }
    }
}
