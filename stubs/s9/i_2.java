// Compile-time name of kotlin.coroutines.jvm.internal.SuspendLambda (create is named d, invokeSuspend j), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s9;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class i_2 implements q9.c_2 {
    public i_2(int p0, q9.c_2 p1) { throw null; }
    public abstract q9.c_2 d(java.lang.Object p0, q9.c_2 p1);
    public abstract java.lang.Object j(java.lang.Object p0);
    public kotlin.coroutines.CoroutineContext getContext() { throw null; }
    public void resumeWith(java.lang.Object p0) { throw null; }
}
