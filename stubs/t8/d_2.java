// Compile-time name of merged statics (Brush.linearGradient without its tile mode, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package t8;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    public static androidx.compose.ui.graphics.Brush j(java.util.List p0, long p1, long p2, int p3) { throw null; }
    public static androidx.compose.ui.graphics.Brush x(l9.g_2[] p0) { throw null; }
}
