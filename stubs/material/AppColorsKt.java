// Compile-time name of androidx.compose.material3.ColorSchemeKt (LocalColorScheme), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package material;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AppColorsKt {
    public static java.lang.Object LocalAppColors;
}
