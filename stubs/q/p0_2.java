// Compile-time name of androidx.compose.animation.Slide, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class p0_2 {
    public p0_2(kotlin.jvm.functions.Function1 p0, r.h1_2 p1) { throw null; }
}
