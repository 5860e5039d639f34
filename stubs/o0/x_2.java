// Compile-time name of androidx.compose.material3.ButtonColors, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class x_2 {
}
