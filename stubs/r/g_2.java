// Compile-time name of an R8 outline of rememberCoroutineScope (wraps and remembers the composition scope), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 {
    public static r0.v_2 d(kotlinx.coroutines.CoroutineScope p0, androidx.compose.runtime.Composer p1) { throw null; }
}
