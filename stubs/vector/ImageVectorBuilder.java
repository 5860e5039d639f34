// Compile-time name of androidx.compose.ui.graphics.vector.ImageVector.Builder, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package vector;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ImageVectorBuilder {
    public ImageVectorBuilder(java.lang.String p0, float p1, float p2, float p3, float p4, long p5, int p6, boolean p7, int p8) { throw null; }
    public static void addPath(vector.ImageVectorBuilder p0, java.util.List p1, graphics.SolidFill p2) { throw null; }
    public androidx.compose.ui.graphics.vector.ImageVector build() { throw null; }
}
