// Compile-time name of merged statics of androidx.compose.runtime (state, effects, updaters), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

/**
 * Each method ends in throw null, so any call throws NullPointerException, where the Compose
 * runtime functions it names return states, scopes or results.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    public static int Y(int p0) { throw null; }
    public static void U(java.lang.Object p0, androidx.compose.runtime.Composer p1, kotlin.jvm.functions.Function2 p2) { throw null; }
    public static r0.s0_2 K(java.lang.Object p0, androidx.compose.runtime.SnapshotMutationPolicy p1) { throw null; }
    public static androidx.compose.runtime.MutableIntState I(int p0) { throw null; }
    public static androidx.compose.runtime.MutableLongState J(long p0) { throw null; }
    public static r0.v0_2 H(float p0) { throw null; }
    public static void g(java.lang.Object p0, androidx.compose.runtime.Composer p1, kotlin.jvm.functions.Function2 p2) { throw null; }
    public static void a(androidx.compose.runtime.ProvidedValue p0, kotlin.jvm.functions.Function2 p1, androidx.compose.runtime.Composer p2, int p3) { throw null; }
    public static r0.a2_2 N(java.lang.Object p0, kotlin.jvm.functions.Function2 p1, androidx.compose.runtime.Composer p2, int p3) { throw null; }
    public static r0.a2_2 M(java.lang.Object p0, androidx.compose.runtime.Composer p1, kotlin.jvm.functions.Function2 p2) { throw null; }
    public static kotlinx.coroutines.CoroutineScope x(androidx.compose.runtime.Composer p0) { throw null; }
}
