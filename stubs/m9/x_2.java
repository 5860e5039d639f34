// Compile-time name of merged statics (kotlin.ResultKt, Font(), clip, Dialog()), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package m9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class x_2 {
    public static void M(java.lang.Object p0) { throw null; }
    public static java.lang.Object m(java.lang.Throwable p0) { throw null; }
    public static q2.x_2 b(int p0, q2.s_2 p1) { throw null; }
    public static void a(kotlin.jvm.functions.Function0 p0, androidx.compose.ui.window.DialogProperties p1, kotlin.jvm.functions.Function2 p2, r0.o_2 p3, int p4, int p5) { throw null; }
    public static androidx.compose.ui.Modifier i(androidx.compose.ui.Modifier p0, androidx.compose.ui.graphics.Shape p1) { throw null; }
    public static androidx.compose.ui.Modifier Q(androidx.compose.ui.Modifier p0, androidx.compose.foundation.ScrollState p1) { throw null; }
    public static androidx.compose.foundation.ScrollState H(androidx.compose.runtime.Composer p0) { throw null; }
    public static androidx.compose.ui.graphics.vector.ImageVector s() { throw null; }
    public static androidx.activity.result.PickVisualMediaRequest c() { throw null; }
}
