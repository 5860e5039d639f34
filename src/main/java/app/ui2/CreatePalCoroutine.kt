/*
 * Redeems a pending coin reward with the typed prompt. On success it passes the redemption to
 * onResult. On failure it shows the error message, clears the prompt, vibrates and runs the shake
 * offset.
 */
package app.ui2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.pal.CoinReward
import app.pal.Redeemed2 as Redemption
import app.util.ScreenPalsUtils
import com.teldalix.screenpals.PalsApp

internal suspend fun createPal(
    app: PalsApp,
    pendingRequest: CoinReward,
    promptText: MutableState<String>,
    onResult: (Redemption) -> Unit,
    context: Context,
    shakeOffset: Animatable<Float, AnimationVector1D>,
    errorMessage: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    var result = app.backend.redeemReward(pendingRequest.id, promptText.value)
    if (result.isSuccess) {
        result.getOrNull()?.let { redemption ->
            onResult(redemption)
        }
    }
    result.exceptionOrNull()?.let { error ->
        errorMessage.value = error.message
        promptText.value = ""
        ScreenPalsUtils.vibratePattern(context, ScreenPalsUtils.getVibrationLevel(context))
        // Short shake after a failed attempt
        val shakePixels = listOf(14f, -12f, 8f, -4f, 0f)
        // Five 50 ms steps take about 250 ms and end at 0f, so the offset finishes back at rest.
        for (offset in shakePixels) {
            shakeOffset.animateTo(offset, tween(durationMillis = 50))
        }
    }
    // This line is reached after both outcomes, so the loading flag drops whether or not the
    // redemption succeeded.
    loading.value = false
}
