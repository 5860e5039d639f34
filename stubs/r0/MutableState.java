// Compile-time name of androidx.compose.runtime.MutableState (second name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface MutableState extends r0.s0_2 {
}
