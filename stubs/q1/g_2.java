// Compile-time name of androidx.compose.ui.graphics.vector.PathBuilder, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 {
    public g_2(int p0) { throw null; }
    public java.util.List e;
    public q1.g_2 a() { throw null; }
    public q1.g_2 b(float p0, float p1, float p2, float p3, float p4, float p5) { throw null; }
    public q1.g_2 c(float p0, float p1, float p2, float p3, float p4, float p5) { throw null; }
    public q1.g_2 f(float p0, float p1) { throw null; }
    public q1.g_2 g(float p0, float p1) { throw null; }
    public q1.g_2 h(float p0, float p1) { throw null; }
    public q1.g_2 j(float p0, float p1, float p2, float p3) { throw null; }
    public q1.g_2 e(float p0) { throw null; }
    public q1.g_2 k(float p0) { throw null; }
    public q1.g_2 i(float p0, float p1, float p2, float p3) { throw null; }
}
