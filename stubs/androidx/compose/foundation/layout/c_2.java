// Compile-time name of androidx.compose.foundation.layout.SizeKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.compose.foundation.layout;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 {
    public static androidx.compose.ui.Modifier c(androidx.compose.ui.Modifier p0, float p1) { throw null; }
    public static androidx.compose.ui.Modifier k(androidx.compose.ui.Modifier p0, float p1) { throw null; }
    public static androidx.compose.ui.Modifier l(androidx.compose.ui.Modifier p0, float p1, float p2) { throw null; }
    public static androidx.compose.ui.Modifier b;
    public static androidx.compose.ui.Modifier e(androidx.compose.ui.Modifier p0, float p1) { throw null; }
    public static androidx.compose.ui.Modifier o(androidx.compose.ui.Modifier p0, float p1) { throw null; }
}
