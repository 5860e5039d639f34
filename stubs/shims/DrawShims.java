// Shims (GUIDE.md §4.4) for the drawing and infinite-animation members whose shape R8 changed:
// always-default parameters dropped (rememberInfiniteTransition, infiniteRepeatable, drawRect) and
// the outlined end of withTransform.
package shims;

import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DrawShims {
    private DrawShims() {
    }

    /** r.d_2.n: rememberInfiniteTransition(label) without its default mask. */
    public static InfiniteTransition rememberInfiniteTransition(String label, Composer composer, int changed) {
        return InfiniteTransitionKt.rememberInfiniteTransition(label, composer, changed, 0);
    }

    /** r.d_2.m: infiniteRepeatable(spec, repeatMode) with the start offset left to its default (mask 4); R8 dropped the repeat mode, Reverse at both call sites (the paw morphs and pulses back and forth). */
    public static InfiniteRepeatableSpec infiniteRepeatable(DurationBasedAnimationSpec spec, int defaults) {
        return PawMangled.infiniteRepeatableDefault(spec, RepeatMode.Reverse, 0L, defaults, null);
    }

    /** m1.d_2.G: drawRect(color, topLeft, size) with alpha, style, colorFilter and blendMode left to their defaults. */
    public static void drawRect(DrawScope scope, long color, long topLeft, long size) {
        PawMangled.drawRectDefault(scope, color, topLeft, size, 0f, null, null, 0, 0x78, null);
    }

    /** q5.a_2.i: the end of withTransform: the canvas saved before the transform is restored, then the size. */
    public static void restore(DrawContext context, long previousSize) {
        context.getCanvas().restore();
        PawMangled.setSize(context, previousSize);
    }
}
