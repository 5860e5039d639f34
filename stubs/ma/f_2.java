// Compile-time name of kotlinx.coroutines.flow.FlowCollector (emit is named b), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ma;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface f_2 extends kotlinx.coroutines.flow.FlowCollector {
    java.lang.Object b(java.lang.Object p0, q9.c_2 p1);
    default java.lang.Object emit(java.lang.Object p0, kotlin.coroutines.Continuation p1) { throw null; }
}
