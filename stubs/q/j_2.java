// Compile-time name of the (IntSize) -> IntOffset lambda of slideOutHorizontally, made by a shim, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 implements kotlin.jvm.functions.Function1 {
    public j_2(int p0, kotlin.jvm.functions.Function1 p1) { throw null; }
    public java.lang.Object invoke(java.lang.Object p0) { throw null; }
}
