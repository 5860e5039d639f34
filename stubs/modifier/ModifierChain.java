// Compile-time name of androidx.compose.ui.Modifier (third name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package modifier;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface ModifierChain extends d1.q_2 {
}
