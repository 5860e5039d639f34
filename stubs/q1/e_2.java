// Compile-time name of androidx.compose.ui.graphics.vector.ImageVector.Builder, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 {
    public e_2(java.lang.String p0, float p1, float p2, float p3, float p4, long p5, int p6, boolean p7, int p8) { throw null; }
    public static void a(q1.e_2 p0, java.util.List p1, k1.u0_2 p2) { throw null; }
    public androidx.compose.ui.graphics.vector.ImageVector b() { throw null; }
}
