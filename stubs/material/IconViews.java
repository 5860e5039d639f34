// Compile-time name of androidx.compose.material3.IconKt (Icon with an ImageVector), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package material;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IconViews {
    public static void icon(androidx.compose.ui.graphics.vector.ImageVector p0, java.lang.String p1, androidx.compose.ui.Modifier p2, long p3, androidx.compose.runtime.Composer p4, int p5, int p6) { throw null; }
}
