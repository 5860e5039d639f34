// Compile-time name of androidx.compose.animation.core.TweenSpec, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h1_2 {
    public h1_2(int p0, int p1, androidx.compose.animation.core.Easing p2) { throw null; }
}
