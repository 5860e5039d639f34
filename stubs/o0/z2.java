// Compile-time name of material3 ModalBottomSheet (R8-shortened: one changed int dropped), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class z2 {
    public static void a(kotlin.jvm.functions.Function0 p0, androidx.compose.ui.Modifier p1, java.lang.Object p2, float p3, androidx.compose.ui.graphics.Shape p4, long p5, long p6, float p7, long p8, kotlin.jvm.functions.Function2 p9, kotlin.jvm.functions.Function2 p10, java.lang.Object p11, kotlin.jvm.functions.Function3 p12, androidx.compose.runtime.Composer p13, int p14, int p15) { throw null; }
}
