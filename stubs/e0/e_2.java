// Compile-time name of androidx.compose.foundation.shape.RoundedCornerShapeKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package e0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 {
    public static androidx.compose.foundation.shape.RoundedCornerShape b(int p0) { throw null; }
    public static androidx.compose.foundation.shape.RoundedCornerShape a() { throw null; }
    public static androidx.compose.foundation.shape.RoundedCornerShape b(float p0) { throw null; }
}
