// Compile-time name of merged statics (kotlin.ranges.RangesKt coerceIn, play-services Tasks.forResult, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s7;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 {
    public static int v(int p0, int p1, int p2) { throw null; }
    public static float u(float p0, float p1, float p2) { throw null; }
    public static <T> q7.p_2<T> D(T p0) { throw null; }
    public static long g(float p0, float p1) { throw null; }
    public static androidx.compose.ui.graphics.vector.ImageVector F() { throw null; }
    public static androidx.compose.ui.graphics.vector.ImageVector g;
}
