// Compile-time name of merged statics (kotlin.collections.CollectionsKt listOf, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package u1;

/**
 * Every method body here throws a NullPointerException through throw null, unlike the library
 * methods these declarations stand for.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 {
    public static java.util.List G(java.lang.Object[] p0) { throw null; }
    public static java.util.List F(java.lang.Object p0) { throw null; }
    public static void V() { throw null; }
    public static void b(androidx.compose.ui.graphics.ImageBitmap p0, java.lang.String p1, androidx.compose.ui.Modifier p2, java.lang.Object p3, androidx.compose.runtime.Composer p4, int p5, int p6) { throw null; }
    public static void b(androidx.compose.ui.graphics.ImageBitmap p0, java.lang.String p1, androidx.compose.ui.Modifier p2, androidx.compose.ui.layout.ContentScale p3, androidx.compose.runtime.Composer p4, int p5, int p6) { throw null; }
    public static void a(androidx.compose.ui.graphics.painter.Painter p0, java.lang.String p1, androidx.compose.ui.Modifier p2, androidx.compose.ui.Alignment p3, androidx.compose.ui.layout.ContentScale p4, float p5, androidx.compose.runtime.Composer p6, int p7, int p8) { throw null; }
    public static androidx.compose.ui.graphics.vector.ImageVector e;
    public static androidx.compose.ui.graphics.vector.ImageVector v() { throw null; }
}
