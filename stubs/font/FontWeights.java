// Compile-time name of androidx.compose.ui.text.font.FontWeight (renamed constant), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package font;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FontWeights {
    public static q2.s_2 emphasis;
}
