// Compile-time name of androidx.compose.foundation.ImageKt (Image with a Painter), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package painting;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ImageViews {
    public static void image(androidx.compose.ui.graphics.painter.Painter p0, java.lang.String p1, androidx.compose.ui.Modifier p2, androidx.compose.ui.Alignment p3, androidx.compose.ui.layout.ContentScale p4, float p5, androidx.compose.runtime.Composer p6, int p7, int p8) { throw null; }
}
