/*
 * Builds a graphics-layer block that moves a layer sideways in proportion to f; kind 0 also tilts
 * it, and other kinds fade it.
 */
package app.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope

fun LayerTransform(f: Float, kind: Int): GraphicsLayerScope.() -> Unit = when (kind) {
        0 -> {
            {
                // With f = 1 and density 2, the shift is 240 px.
                translationX = density * 120 * f
                rotationZ = f * -4.0f
            }
        }

        1 -> {
            {
                translationX = density * 90 * f
                // Alpha falls to 0 when f reaches 1 or -1.
                alpha = 1f - kotlin.math.abs(f)
            }
        }

        else -> {
            {
                translationX = density * 60 * f
                alpha = 1f - kotlin.math.abs(f)
            }
        }
    }
