/*
 * Runs as a coroutine body that ends a dismiss: it does nothing when not enabled. The instant path
 * sets dismissed, loaded and finished at once and calls onFinished. Otherwise it springs the
 * animatable to zero, calls ScreenPalsUtils.vibrateForLevel and sets only loaded.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import app.util.ScreenPalsUtils
import kotlinx.coroutines.CoroutineScope

class AnimatedDismissCoroutine(
    private val enabled: Boolean,
    private val instant: Boolean,
    private val onFinished: () -> Unit,
    private val animatable: Animatable<Float, *>,
    private val context: Context,
    private val dismissed: MutableState<Boolean>,
    private val loaded: MutableState<Boolean>,
    private val finished: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) return
        if (instant) {
            dismissed.value = true
            loaded.value = true
            finished.value = true
            onFinished()
            return
        }
        // animateTo suspends until the spring settles. If the coroutine is cancelled during the
        // motion, the exception skips the vibration and loaded. This path never touches dismissed,
        // finished or onFinished.
        animatable.animateTo(0f, spring(dampingRatio = 0.42f, stiffness = 400f))
        ScreenPalsUtils.vibrateForLevel(context)
        loaded.value = true
    }
}
