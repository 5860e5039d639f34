// Compile-time name of androidx.compose.animation.core.CubicBezierEasing, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class t_2 implements androidx.compose.animation.core.Easing {
    public t_2(float p0, float p1, float p2, float p3) { throw null; }
    public float transform(float p0) { throw null; }
}
