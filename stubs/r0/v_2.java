// Compile-time name of androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class v_2 {
    public kotlinx.coroutines.CoroutineScope e;
}
