// Compile-time name of androidx.compose.ui.text.style.TextAlign (boxed), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package w2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 {
    public i_2(int p0) { throw null; }
}
