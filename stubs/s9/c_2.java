// Compile-time name of kotlin.coroutines.jvm.internal.ContinuationImpl (invokeSuspend is named j), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s9;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class c_2 {
    public c_2(q9.c_2 p0) { throw null; }
    public abstract java.lang.Object j(java.lang.Object p0);
}
