// Compile-time name of kotlinx.coroutines.CoroutineScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ja;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}
