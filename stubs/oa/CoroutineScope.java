// Compile-time name of kotlinx.coroutines.CoroutineScope (third name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package oa;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
