// Compile-time name of androidx.compose.material3.ProgressIndicatorKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class u3_2 {
    public static void a(kotlin.jvm.functions.Function0 p0, androidx.compose.ui.Modifier p1, long p2, long p3, int p4, float p5, kotlin.jvm.functions.Function1 p6, androidx.compose.runtime.Composer p7, int p8, int p9) { throw null; }
}
