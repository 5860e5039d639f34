// Compile-time name of androidx.compose.material3.Typography, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g7_2 {
    public g7_2(l2.j0_2 p0, l2.j0_2 p1, l2.j0_2 p2, l2.j0_2 p3, l2.j0_2 p4, l2.j0_2 p5, l2.j0_2 p6, l2.j0_2 p7, l2.j0_2 p8, l2.j0_2 p9, l2.j0_2 p10, l2.j0_2 p11, l2.j0_2 p12, l2.j0_2 p13, l2.j0_2 p14) { throw null; }
    public l2.j0_2 a;
    public l2.j0_2 b;
    public l2.j0_2 c;
    public l2.j0_2 d;
    public l2.j0_2 e;
    public l2.j0_2 f;
    public l2.j0_2 g;
    public l2.j0_2 h;
    public l2.j0_2 i;
    public l2.j0_2 j;
    public l2.j0_2 k;
    public l2.j0_2 l;
    public l2.j0_2 m;
    public l2.j0_2 n;
    public l2.j0_2 o;
}
