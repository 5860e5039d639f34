// Compile-time name of androidx.compose.ui.Alignment.Companion, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package d1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 {
    public static androidx.compose.ui.Alignment.Vertical o;
    public static androidx.compose.ui.Alignment i;
    public static androidx.compose.ui.Alignment.Horizontal q;
    public static androidx.compose.ui.Alignment.Vertical n;
    public static androidx.compose.ui.Alignment e;
    public static androidx.compose.ui.Alignment.Horizontal r;
    public static androidx.compose.ui.Alignment l;
    public static androidx.compose.ui.Alignment g;
    public static androidx.compose.ui.Alignment.Vertical p;
}
