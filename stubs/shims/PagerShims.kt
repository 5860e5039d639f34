// Shims (GUIDE.md §4.4) for the onboarding page of app/ui2/PalPagerContent.kt, whose calls R8 shortened:
// Animatable(initial) with the default visibility threshold, padding(horizontal, vertical) with a
// defaults mask (bit 1 horizontal, bit 2 vertical), background(brush) with the default shape and alpha,
// and Brush.verticalGradient over colour stops. stubs/obf.map points each one here.
package shims

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object PagerShims {
    @JvmStatic
    fun animatable(initial: Float): Animatable<Float, AnimationVector1D> = Animatable(initial)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp, vertical = if (defaults and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic
    fun background(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun verticalGradient(stops: Array<Pair<*, *>>): Brush = Brush.verticalGradient(*(stops as Array<Pair<Float, Color>>))
}
