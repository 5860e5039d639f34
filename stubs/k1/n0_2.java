// Compile-time name of androidx.compose.ui.graphics.ColorKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n0_2 {
    public static long d(long p0) { throw null; }
    public static k1.k_2 h() { throw null; }
    public static androidx.compose.ui.graphics.Shape a_3;
}
