// Compile-time name of androidx.compose.ui.Modifier, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package d1;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface q_2 extends androidx.compose.ui.Modifier {
}
