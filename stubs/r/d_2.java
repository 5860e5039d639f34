// Compile-time name of androidx.compose.animation.core.AnimationSpecKt (tween with the default mask), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    public static r.h1_2 p(int p0, int p1, androidx.compose.animation.core.Easing p2, int p3) { throw null; }
}
