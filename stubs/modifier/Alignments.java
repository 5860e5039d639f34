// Compile-time name of androidx.compose.ui.Alignment.Companion (renamed members), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package modifier;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Alignments {
    public static androidx.compose.ui.Alignment.Vertical rowAlignment;
    public static androidx.compose.ui.Alignment.Horizontal columnAlignment;
}
