// Compile-time name of merged statics of androidx.compose.animation.core (tween, spring), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    public static r.h1_2 p(int p0, int p1, androidx.compose.animation.core.Easing p2, int p3) { throw null; }
    public static androidx.compose.animation.core.SpringSpec o(float p0, float p1) { throw null; }
}
