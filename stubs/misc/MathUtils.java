// Compile-time name of merged statics (the back arrow icon, kotlin.ranges coerceIn), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package misc;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MathUtils {
    public static androidx.compose.ui.graphics.vector.ImageVector backIcon() { throw null; }
    public static int clamp(int p0, int p1, int p2) { throw null; }
    public static float clamp(float p0, float p1, float p2) { throw null; }
}
