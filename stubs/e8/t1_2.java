// Compile-time name of merged statics (androidx.compose.foundation.CanvasKt), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package e8;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class t1_2 {
    public static void e(d1.q_2 p0, kotlin.jvm.functions.Function1 p1, r0.o_2 p2, int p3) { throw null; }
    public static void R(android.view.Window p0, boolean p1) { throw null; }
}
