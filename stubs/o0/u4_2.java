// Compile-time name of androidx.compose.material3.SingleChoiceSegmentedButtonRowScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface u4_2 extends androidx.compose.material3.SingleChoiceSegmentedButtonRowScope {
}
