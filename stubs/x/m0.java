// Compile-time name of androidx.compose.foundation.layout.FlowRowScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface m0 extends androidx.compose.foundation.layout.FlowRowScope {
}
