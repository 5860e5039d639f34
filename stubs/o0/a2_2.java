// Compile-time name of androidx.compose.material3.MaterialThemeKt (a = MaterialTheme without its
// default mask), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no class
// of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a2_2 {
    public static void a(o0.z0_2 p0, o0.n4_2 p1, o0.g7_2 p2, kotlin.jvm.functions.Function2 p3, androidx.compose.runtime.Composer p4, int p5) { throw null; }
}
