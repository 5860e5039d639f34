// Compile-time name of androidx.compose.material3.SegmentedButtonKt (SegmentedButton of a single-choice
// row, shortened by R8: no defaults mask), mapped by the build (stubs/obf.map, build/Remap.java):
// declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j4_2 {
    public static void a(androidx.compose.material3.SingleChoiceSegmentedButtonRowScope p0, boolean p1, kotlin.jvm.functions.Function0 p2, androidx.compose.ui.graphics.Shape p3, androidx.compose.ui.Modifier p4, boolean p5, java.lang.Object p6, java.lang.Object p7, java.lang.Object p8, java.lang.Object p9, androidx.compose.runtime.Composer p10, int p11) { throw null; }
}
