// Compile-time name of androidx.compose.material3.TimePickerState, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface d7_2 {
}
