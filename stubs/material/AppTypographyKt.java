// Compile-time name of androidx.compose.material3.TypographyKt (LocalTypography), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package material;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AppTypographyKt {
    public static java.lang.Object LocalAppTypography;
}
