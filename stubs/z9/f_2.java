// Compile-time name of kotlin.jvm.functions.Function3 (invoke is named a), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package z9;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface f_2 extends kotlin.jvm.functions.Function3 {
    java.lang.Object a(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2);
    default java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { throw null; }
}
