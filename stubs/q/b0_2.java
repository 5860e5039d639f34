// Compile-time name of androidx.compose.animation.EnterExitTransitionKt (fadeIn/fadeOut with the default mask), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b0_2 {
    public static q.g0_2 b(r.h1_2 p0, int p1) { throw null; }
    public static q.h0_2 c(r.h1_2 p0, int p1) { throw null; }
}
