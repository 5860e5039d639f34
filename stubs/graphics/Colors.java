// Compile-time name of androidx.compose.ui.graphics.Color (renamed constant), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package graphics;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Colors {
    public static long iconFill;
}
