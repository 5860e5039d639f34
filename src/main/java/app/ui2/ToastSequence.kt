/*
 * Runs one toast: a vibration, then visibility, then a slide of the animatable to 0, then a wait
 * before onFinished. It returns at once, with nothing shown, when triggerState is false.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.util.ScreenPalsUtils
import kotlinx.coroutines.delay

class ToastSequence(
    private val context: Context,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val isShort: Boolean,
    private val onFinished: () -> Unit,
    private val triggerState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>
) {

    suspend fun run() {
        if (!triggerState.value) {
            return
        }

        ScreenPalsUtils.vibrateForLevel(context)
        visibleState.value = true
        val anim = tween<Float>(
            durationMillis = if (isShort) 1 else 450,
            delayMillis = 0
        )
        animatable.animateTo(
            targetValue = 0.0f,
            animationSpec = anim
        )
        // The toast stays for 2.2 seconds after the animation ends, then onFinished runs.
        delay(2200L)
        onFinished()
    }
}
