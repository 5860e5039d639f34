// Compile-time name of androidx.compose.ui.text.font.FontListFontFamily, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 {
    public l_2(java.util.List p0) { throw null; }
}
