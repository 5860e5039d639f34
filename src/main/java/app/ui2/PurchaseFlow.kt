/*
 * Runs a timed reveal sequence in a coroutine when an ad is ready, loading is set, the flow is not
 * disabled and the view is not yet visible. It resets the fade, shows the view, vibrates and
 * starts two badge animations in child coroutines. It then calls onComplete and later clears
 * isBusy.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.util.ScreenPalsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class PurchaseFlow(
    val isDisabled: Boolean, val fadeAnim: Animatable<Float, AnimationVector1D>, val skipDelay: Boolean,
    val context: Context, val onComplete: () -> Unit, val isAdReady: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>, val isVisible: MutableState<Boolean>,
    val topAnim: Animatable<Float, AnimationVector1D>, val isBusy: MutableState<Boolean>,
    val bottomAnim: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun CoroutineScope.invoke() {
        // isVisible is set on the way through, so a second run after the reveal does nothing.
        if (isAdReady.value && isLoading.value && !isDisabled && !isVisible.value) {
            fadeAnim.snapTo(0f)
            if (!skipDelay) {
                delay(350)
            }
            isVisible.value = true
            delay(540)
            ScreenPalsUtils.vibrateForLevel(context)
            // Badges run in child coroutines so the delays below keep counting while they animate.
            launch {
                BadgeAnimation(topAnim).invoke(29.dp)
            }
            delay(320)
            isBusy.value = true
            launch {
                BadgeAnimation(bottomAnim).invoke(-25.dp)
            }
            delay(500)
            // onComplete runs 1710 ms after the start, or 1360 ms when skipDelay drops the first
            // wait. isBusy then stays true for another 3.2 s.
            onComplete()
            delay(3200)
            isBusy.value = false
        }
    }
}
