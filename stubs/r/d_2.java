// Compile-time name of merged statics of androidx.compose.animation.core (tween, spring), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    public static r.h1_2 p(int p0, int p1, androidx.compose.animation.core.Easing p2, int p3) { throw null; }
    public static r.g0_2 n(java.lang.String p0, r0.o_2 p1, int p2) { throw null; }
    public static r.e0_2 f(r.g0_2 p0, float p1, float p2, androidx.compose.animation.core.InfiniteRepeatableSpec p3, java.lang.String p4, r0.o_2 p5, int p6, int p7) { throw null; }
    public static androidx.compose.animation.core.InfiniteRepeatableSpec m(r.h1_2 p0, int p1) { throw null; }
    public static androidx.compose.animation.core.SpringSpec o(float p0, float p1) { throw null; }
    public static r.c_2 a(float p0) { throw null; }
}
