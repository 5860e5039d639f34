// Compile-time name of androidx.compose.ui.hapticfeedback.HapticFeedback (MoveAction's haptic), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s1;

public interface a_2 extends androidx.compose.ui.hapticfeedback.HapticFeedback {
}
