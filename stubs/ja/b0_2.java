// Compile-time name of kotlinx.coroutines.BuildersKt (launch, withContext), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ja;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b0_2 {
    public static kotlinx.coroutines.Job p(kotlinx.coroutines.CoroutineScope p0, kotlin.coroutines.CoroutineContext p1, kotlin.jvm.functions.Function2 p2, int p3) { throw null; }
    public static java.lang.Object w(kotlin.coroutines.CoroutineContext p0, kotlin.jvm.functions.Function2 p1, kotlin.coroutines.Continuation p2) { throw null; }
}
