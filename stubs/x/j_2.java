// Compile-time name of androidx.compose.foundation.layout.Arrangement, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    public static androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical g(float p0) { throw null; }
    public static androidx.compose.foundation.layout.Arrangement.Horizontal a;
    public static androidx.compose.foundation.layout.Arrangement.Vertical c;
    public static androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical e;
}
