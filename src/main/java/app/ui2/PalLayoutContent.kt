/*
 * Lays out a pal inside box constraints: one size is derived from the constraints and a maximum,
 * then up to four layers are emitted in order, so later ones draw on top. They are an optional
 * canvas effect, a primary drawable, the caller's content in a box moved by a layer tied to an
 * animatable, and a secondary drawable scaled by two more animatables. The boolean states decide
 * at each recomposition which layers appear.
 */
package app.ui2

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class PalLayoutContent (
    private val maxPalSize: Float,
    private val sheetState : State<*>,
    private val compact: Boolean,
    private val primaryIcon : Drawable,
    private val onPrimaryClick: Animatable<Float, AnimationVector1D>,
    private val secondaryIcon : Drawable,
    private val onTopClick: Animatable<Float, AnimationVector1D>,
    private val onBottomClick: Animatable<Float, AnimationVector1D>,
    private val showTop: MutableState<Boolean>,
    private val hideBottom: MutableState<Boolean>,
    private val showSecondary: MutableState<Boolean>,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The pal is capped by both available dimensions and the configured maximum
        val imageSize = scope.maxWidth.coerceAtMost(scope.maxHeight.coerceAtMost(maxPalSize.dp))
        // Height and size are remember keys for the content layer, so it is rebuilt when the
        // constraints change.
        val maxHeight = scope.maxHeight

        val isTopShown = showTop.value
        // The canvas is drawn only when the top is shown and the bottom is not hidden; its draw
        // lambda is kept per sheetState.
        if (isTopShown && !hideBottom.value) {
            @Suppress("UNCHECKED_CAST")
            Canvas(
                Modifier.size(imageSize),
                remember(sheetState) { EffectLambda(sheetState, 4) } as DrawScope.() -> Unit
            )
        }

        // Compact mode skips both drawables; here the primary is 1.25 times the pal size, e.g. 200
        // dp gives 250 dp.
        if (!compact) {
            val isSecondaryVisible = showSecondary.value
            AnimatedDrawable(
                drawable = primaryIcon,
                visible = isSecondaryVisible,
                modifier = Modifier.size(imageSize * 1.25f),
            )
        }

        Box(
            modifier = Modifier.fillMaxSize().graphicsLayer(
                remember(onPrimaryClick, imageSize, maxHeight) {
                    // The layer gets the animatable plus the size and height as plain dp floats.
                    ProgressGraphicsLayer(onPrimaryClick as r.c_2, imageSize.value, maxHeight.value, 1)
                }
            ),
            contentAlignment = Alignment.Center
        ) {
            content()
        }

        if (!compact) {
            val isSecondaryVisible = showSecondary.value
            AnimatedDrawable(
                drawable = secondaryIcon,
                visible = isSecondaryVisible,
                modifier = Modifier.size(imageSize).graphicsLayer(
                    remember(onTopClick, imageSize, onBottomClick) {
                        // The secondary drawable keeps the pal size, and its layer is rebuilt when
                        // either animatable or the size changes.
                        GraphicsLayerScale(onTopClick, imageSize.value, onBottomClick)
                    }
                )
            )
        }
    }
}
