// Shims (GUIDE.md §4.4) for the gradient, drawing and colour members of EffectLambda whose shape R8
// changed: always-default parameters dropped (tile mode, alpha, style, colour filter, blend mode)
// and Color.copy(alpha) taken as (alpha, color).
package shims;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RadialGradient;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

public final class LayerDrawShims {
    private LayerDrawShims() {
    }

    /** new k1.m0(colors, center, radius): Brush.radialGradient with the tile mode left to its default (Clamp). */
    public static RadialGradient radialGradient(java.util.List colors, long center, float radius) {
        return (RadialGradient) LayerMangled.radialGradientDefault(Brush.Companion, colors, center, radius, 0, 8, null);
    }

    /** t8.d_2.j(colors, start, end, defaults): Brush.linearGradient with the tile mode left to its default. */
    public static Brush linearGradient(java.util.List colors, long start, long end, int defaults) {
        return LayerMangled.linearGradientDefault(Brush.Companion, colors, start, end, 0, defaults | 8, null);
    }

    /** m1.d_2.K: drawCircle(brush, radius, center) with alpha, style, colorFilter and blendMode left to their defaults. */
    public static void drawCircle(DrawScope scope, Brush brush, float radius, long center, int defaults) {
        LayerMangled.drawCircleDefault(scope, brush, radius, center, 0f, null, null, 0, defaults | 0x78, null);
    }

    /** m1.d_2.z: drawRect(brush, topLeft, size, alpha, style) with colorFilter and blendMode left to their defaults. */
    public static void drawRect(DrawScope scope, Brush brush, long topLeft, long size, float alpha, DrawStyle style, int defaults) {
        LayerMangled.drawRectDefault(scope, brush, topLeft, size, alpha, style, null, 0, defaults | 0x60, null);
    }

    /** k1.w_2.b(alpha, color): Color.copy(alpha = alpha), red, green and blue kept. */
    public static long withAlpha(float alpha, long color) {
        return LayerMangled.copyDefault(color, alpha, 0f, 0f, 0f, 14, null);
    }
}
