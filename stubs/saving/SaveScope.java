// Compile-time name of androidx.compose.runtime.saveable.SaverScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package saving;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface SaveScope {
}
