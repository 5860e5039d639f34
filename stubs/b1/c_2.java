// Compile-time name of the (IntSize) -> IntOffset lambda of slideInHorizontally, made by a shim, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package b1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 implements kotlin.jvm.functions.Function1 {
    public c_2(kotlin.jvm.functions.Function1 p0, int p1) { throw null; }
    public java.lang.Object invoke(java.lang.Object p0) { throw null; }
}
