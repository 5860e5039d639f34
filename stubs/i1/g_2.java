// Compile-time name of androidx.compose.ui.focus.FocusManager (the focus manager PalsSectionContent
// hands to its section body; only held as a type), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package i1;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface g_2 extends androidx.compose.ui.focus.FocusManager {
}
