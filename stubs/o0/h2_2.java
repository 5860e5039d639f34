// Compile-time name of merged statics of androidx.compose.material3 (Button, IconButton, HorizontalDivider), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

/**
 * Every method body here throws a NullPointerException (throw null) instead of composing anything
 * as the material3 functions do, so only the signatures matter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class h2_2 {
    public static void j(o0.s5_2 p0, androidx.compose.ui.Modifier p1, kotlin.jvm.functions.Function3 p2, androidx.compose.runtime.Composer p3, int p4) { throw null; }
    public static void k(kotlin.jvm.functions.Function0 p0, androidx.compose.ui.Modifier p1, boolean p2, androidx.compose.ui.graphics.Shape p3, o0.x_2 p4, androidx.compose.material3.ButtonElevation p5, kotlin.jvm.functions.Function3 p6, androidx.compose.runtime.Composer p7, int p8, int p9) { throw null; }
    public static void h(kotlin.jvm.functions.Function0 p0, androidx.compose.ui.Modifier p1, boolean p2, androidx.compose.material3.IconButtonColors p3, kotlin.jvm.functions.Function2 p4, androidx.compose.runtime.Composer p5, int p6) { throw null; }
    public static void g(float p0, int p1, int p2, long p3, androidx.compose.ui.Modifier p4, androidx.compose.runtime.Composer p5) { throw null; }
    public static void c(androidx.compose.ui.Modifier p0, androidx.compose.ui.graphics.Shape p1, androidx.compose.material3.CardColors p2, androidx.compose.material3.CardElevation p3, androidx.compose.foundation.BorderStroke p4, kotlin.jvm.functions.Function3 p5, androidx.compose.runtime.Composer p6, int p7, int p8) { throw null; }
    public static androidx.compose.material3.CardColors l(long p0, androidx.compose.runtime.Composer p1) { throw null; }
}
