// Compile-time name of androidx.compose.animation.TransitionData (R8 form without hold), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class r0_2 {
    public r0_2(java.lang.Object p0, q.p0_2 p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, int p5) { throw null; }
}
