// Compile-time name of androidx.compose.ui.graphics.drawscope.DrawScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package m1;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface d_2 {
    a0.k1_2 D();
    void G(long p0, long p1, long p2);
    long e();
    static void K(m1.d_2 p0, k1.m0 p1, float p2, long p3, int p4) { throw null; }
    static void z(m1.d_2 p0, androidx.compose.ui.graphics.Brush p1, long p2, long p3, float p4, androidx.compose.ui.graphics.drawscope.DrawStyle p5, int p6) { throw null; }
    static void d0(m1.d_2 p0, androidx.compose.ui.graphics.Path p1, long p2, float p3, androidx.compose.ui.graphics.drawscope.DrawStyle p4, int p5) { throw null; }
}
