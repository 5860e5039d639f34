// Compile-time name of androidx.compose.ui.semantics.SemanticsPropertyReceiver, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package j2;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface j_2 {
}
