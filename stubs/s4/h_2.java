// Compile-time name of merged statics (androidx.compose.ui.unit.TextUnitKt sp, LazyVerticalGrid as R8 left it, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 {
    public static long q(int p0) { throw null; }
    public static long p(double p0) { throw null; }
    public static void c(z.a_2 p0, androidx.compose.ui.Modifier p1, java.lang.Object p2, androidx.compose.foundation.layout.PaddingValues p3, androidx.compose.foundation.layout.Arrangement.Vertical p4, androidx.compose.foundation.layout.Arrangement.Horizontal p5, java.lang.Object p6, boolean p7, kotlin.jvm.functions.Function1 p8, androidx.compose.runtime.Composer p9, int p10) { throw null; }
}
