// Compile-time name of androidx.compose.foundation.layout.PaddingKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.compose.foundation.layout;

/**
 * Every method here throws a NullPointerException through throw null, while the library's modifier
 * functions return a Modifier.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static androidx.compose.ui.Modifier l(androidx.compose.ui.Modifier p0, float p1, float p2) { throw null; }
    public static androidx.compose.ui.Modifier k(androidx.compose.ui.Modifier p0, float p1) { throw null; }
    public static androidx.compose.ui.Modifier j(androidx.compose.ui.Modifier p0, androidx.compose.foundation.layout.PaddingValues p1) { throw null; }
    public static androidx.compose.ui.Modifier o(androidx.compose.ui.Modifier p0, float p1, float p2, float p3, float p4, int p5) { throw null; }
    public static androidx.compose.ui.Modifier i(androidx.compose.ui.Modifier p0, float p1, float p2) { throw null; }
    public static androidx.compose.ui.Modifier e(androidx.compose.ui.Modifier p0) { throw null; }
    public static androidx.compose.ui.Modifier m(androidx.compose.ui.Modifier p0, float p1, float p2, int p3) { throw null; }
}
