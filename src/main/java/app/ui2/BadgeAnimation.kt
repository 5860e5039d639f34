package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BadgeAnimation(
    private val caseIndex: Int,
    private val animatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    /** The form CarouselTicker launches: the animatable, no continuation yet, then the case. */
    @Suppress("UNCHECKED_CAST")
    constructor(animatable: r.c_2, continuation: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, animatable as Any as Animatable<Float, AnimationVector1D>)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /** The badge step PurchaseFlow launches: [animatable] moves to the offset given to invoke. */
    constructor(animatable: Animatable<Float, AnimationVector1D>) : this(-1, animatable)

    /** Moves the badge to [offset] (its value in dp). */
    suspend operator fun invoke(offset: Dp) {
        animatable.animateTo(offset.value)
    }

    suspend fun run() {
        when (caseIndex) {
            0 -> animatable.animateTo(1f, tween(260, easing = AnimationEasings.EASE_OUT))
            1 -> animatable.animateTo(0f, spring(0.72f, 400f))
            2 -> animatable.animateTo(1f, spring(0.55f, 200f))
            3 -> animatable.animateTo(1f, tween(420, easing = AnimationEasings.EASE_OUT))
            4 -> {
                // Restarting from 0.86 rather than the current value gives the low-damping, stiff
                // spring a fixed distance to overshoot from before settling at 1.
                animatable.snapTo(0.86f)
                animatable.animateTo(1f, spring(0.35f, 1500f))
            }
            // Index 5 and any unknown index fall back to 0 with the default spec.
            5 -> animatable.animateTo(0f)
            else -> animatable.animateTo(0f)
        }
    }
}
