// Compile-time name of androidx.compose.animation.EnterTransitionImpl (a is EnterTransition.plus), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g0_2 {
    public g0_2(q.r0_2 p0) { throw null; }
    public q.g0_2 a(q.g0_2 p0) { throw null; }
}
