// Compile-time names of real drawing members with '-' or '$' in their JVM names, called by
// stubs/shims/DrawShims.java; mapped by the build (stubs/obf.map, build/Remap.java).
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PawMangled {
    public static void drawRectDefault(androidx.compose.ui.graphics.drawscope.DrawScope p0, long p1, long p2, long p3, float p4, androidx.compose.ui.graphics.drawscope.DrawStyle p5, androidx.compose.ui.graphics.ColorFilter p6, int p7, int p8, java.lang.Object p9) { throw null; }
    public static androidx.compose.animation.core.InfiniteRepeatableSpec infiniteRepeatableDefault(androidx.compose.animation.core.DurationBasedAnimationSpec p0, androidx.compose.animation.core.RepeatMode p1, long p2, int p3, java.lang.Object p4) { throw null; }
    public static void setSize(androidx.compose.ui.graphics.drawscope.DrawContext p0, long p1) { throw null; }
}
