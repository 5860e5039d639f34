// Compile-time name of androidx.compose.material3.AppBarKt (TopAppBar; inventory guess M: TopAppBar rather than CenterAlignedTopAppBar), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class t_2 {
    public static void b(kotlin.jvm.functions.Function2 p0, androidx.compose.ui.Modifier p1, kotlin.jvm.functions.Function2 p2, kotlin.jvm.functions.Function3 p3, float p4, androidx.compose.foundation.layout.WindowInsets p5, androidx.compose.material3.TopAppBarColors p6, androidx.compose.runtime.Composer p7, int p8, int p9) { throw null; }
}
