// Compile-time name of androidx.compose.ui.layout.ContentScale.Companion (a = Crop, b = Fit, in the
// companion's declaration order), mapped by the build (stubs/obf.map, build/Remap.java):
// declarations only, no class of this name exists at run time.
package a2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 {
    public static androidx.compose.ui.layout.ContentScale a;
    public static androidx.compose.ui.layout.ContentScale b;
}
