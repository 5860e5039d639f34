// Compile-time name of androidx.compose.foundation.layout.BoxKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class o_2 {
    public static androidx.compose.ui.layout.MeasurePolicy e(androidx.compose.ui.Alignment p0, boolean p1) { throw null; }
    public static void a(androidx.compose.ui.Modifier p0, androidx.compose.runtime.Composer p1, int p2) { throw null; }
}
