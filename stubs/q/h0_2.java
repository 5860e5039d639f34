// Compile-time name of androidx.compose.animation.ExitTransitionImpl (a is ExitTransition.plus), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h0_2 {
    public h0_2(q.r0_2 p0) { throw null; }
    public q.h0_2 a(q.h0_2 p0) { throw null; }
}
