// Compile-time names of real members with '-' or '$' in their JVM names: drawing members called by
// stubs/shims/PalUiShims.java, and the project composables ToneBox and ToneSurface (Dp parameters
// mangle their names), called by PalTintSection and PalsSectionContent, and HomeCards' StepsCard and MetricRing (ProgressBlock, TextBlockContent); mapped by the build
// (stubs/obf.map, build/Remap.java).
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PalUiMangled {
    public static void drawPathDefault(androidx.compose.ui.graphics.drawscope.DrawScope p0, androidx.compose.ui.graphics.Path p1, long p2, float p3, androidx.compose.ui.graphics.drawscope.DrawStyle p4, androidx.compose.ui.graphics.ColorFilter p5, int p6, int p7, java.lang.Object p8) { throw null; }
    public static void metricRing(float p0, java.lang.String p1, java.lang.String p2, long p3, androidx.compose.ui.Modifier p4, float p5, kotlin.jvm.functions.Function0 p6, androidx.compose.runtime.Composer p7, int p8, int p9) { throw null; }
    public static void stepsCard(androidx.compose.ui.Modifier p0, float p1, int p2, androidx.compose.runtime.Composer p3, int p4, int p5) { throw null; }
    public static void toneBox(app.ui2.PalTint p0, float p1, kotlin.jvm.functions.Function2 p2, androidx.compose.runtime.Composer p3, int p4, int p5) { throw null; }
    public static void toneSurface(androidx.compose.ui.Modifier p0, kotlin.jvm.functions.Function0 p1, app.ui2.PalTint p2, boolean p3, boolean p4, float p5, androidx.compose.foundation.layout.PaddingValues p6, float p7, androidx.compose.ui.Alignment.Horizontal p8, kotlin.jvm.functions.Function3 p9, androidx.compose.runtime.Composer p10, int p11, int p12) { throw null; }
}
