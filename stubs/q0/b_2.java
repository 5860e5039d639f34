// Compile-time name of androidx.compose.material3.tokens.ColorDarkTokens (a = SurfaceBright,
// b = SurfaceDim), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no
// class of this name exists at run time.
package q0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 {
    public static long a;
    public static long b;
}
