// Compile-time name of androidx.compose.ui.Modifier.Companion, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package d1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    public static androidx.compose.ui.Modifier a;
}
