// Compile-time name of androidx.compose.animation.ContentTransform (built by togetherWith), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class u_2 {
    public u_2(q.g0_2 p0, q.h0_2 p1) { throw null; }
}
