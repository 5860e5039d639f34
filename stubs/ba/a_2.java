// Compile-time name of androidx.compose.animation.AnimatedContentKt (merged statics: a = AnimatedContent), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ba;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static void a(java.lang.Object p0, androidx.compose.ui.Modifier p1, kotlin.jvm.functions.Function1 p2, androidx.compose.ui.Alignment p3, java.lang.String p4, kotlin.jvm.functions.Function1 p5, kotlin.jvm.functions.Function4 p6, androidx.compose.runtime.Composer p7, int p8, int p9) { throw null; }
    public static androidx.compose.ui.graphics.painter.Painter E(int p0, androidx.compose.runtime.Composer p1) { throw null; }
}
