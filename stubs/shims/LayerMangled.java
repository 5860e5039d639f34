// Compile-time names of real gradient, drawing and colour members with '-' or '$' in their JVM
// names, called by stubs/shims/LayerDrawShims.java; mapped by the build (stubs/obf.map, build/Remap.java).
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class LayerMangled {
    // Each body throws NullPointerException via throw null, unlike the Compose gradient, drawing
    // and Color.copy members, which return a brush or colour or draw.
    public static androidx.compose.ui.graphics.Brush radialGradientDefault(androidx.compose.ui.graphics.Brush.Companion p0, java.util.List p1, long p2, float p3, int p4, int p5, java.lang.Object p6) { throw null; }
    public static androidx.compose.ui.graphics.Brush linearGradientDefault(androidx.compose.ui.graphics.Brush.Companion p0, java.util.List p1, long p2, long p3, int p4, int p5, java.lang.Object p6) { throw null; }
    public static void drawCircleDefault(androidx.compose.ui.graphics.drawscope.DrawScope p0, androidx.compose.ui.graphics.Brush p1, float p2, long p3, float p4, androidx.compose.ui.graphics.drawscope.DrawStyle p5, androidx.compose.ui.graphics.ColorFilter p6, int p7, int p8, java.lang.Object p9) { throw null; }
    public static void drawRectDefault(androidx.compose.ui.graphics.drawscope.DrawScope p0, androidx.compose.ui.graphics.Brush p1, long p2, long p3, float p4, androidx.compose.ui.graphics.drawscope.DrawStyle p5, androidx.compose.ui.graphics.ColorFilter p6, int p7, int p8, java.lang.Object p9) { throw null; }
    public static long copyDefault(long p0, float p1, float p2, float p3, float p4, int p5, java.lang.Object p6) { throw null; }
}
