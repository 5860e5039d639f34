// Compile-time name of merged statics (kotlinx.coroutines.flow.StateFlowKt MutableStateFlow, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ma;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c0_2 {
    public static ma.l0 b(java.lang.Object p0) { throw null; }
    public static ma.e_2 e(kotlinx.coroutines.flow.Flow p0, long p1) { throw null; }
    public static ma.e_2 f(kotlinx.coroutines.flow.Flow p0) { throw null; }
}
