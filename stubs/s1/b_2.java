// Compile-time name of androidx.compose.ui.hapticfeedback.PlatformHapticFeedback, whose one call R8 shortened
// (a() = performHapticFeedback with its one feedback type), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s1;

public abstract class b_2 implements s1.a_2 {
    public void a() { throw null; }
}
