// Compile-time name of androidx.compose.foundation.layout.FlowLayoutKt (a = FlowRow), mapped by the
// build (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f0_2 {
    public static void a(androidx.compose.ui.Modifier p0, androidx.compose.foundation.layout.Arrangement.Horizontal p1, androidx.compose.foundation.layout.Arrangement.Vertical p2, int p3, int p4, androidx.compose.foundation.layout.FlowRowOverflow p5, kotlin.jvm.functions.Function3 p6, androidx.compose.runtime.Composer p7, int p8, int p9) { throw null; }
}
