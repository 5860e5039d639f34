// Compile-time names of real members with '-' or '$' in their JVM names, called by
// stubs/shims/StoreShims.java; mapped by the build (stubs/obf.map, build/Remap.java).
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StoreMangled {
    public static void image(androidx.compose.ui.graphics.ImageBitmap p0, java.lang.String p1, androidx.compose.ui.Modifier p2, androidx.compose.ui.Alignment p3, androidx.compose.ui.layout.ContentScale p4, float p5, androidx.compose.ui.graphics.ColorFilter p6, int p7, androidx.compose.runtime.Composer p8, int p9, int p10) { throw null; }
}
