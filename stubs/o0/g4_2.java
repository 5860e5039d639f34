// Compile-time name of androidx.compose.material3.SegmentedButtonDefaults (itemShape, shortened by R8:
// static, default base shape), mapped by the build (stubs/obf.map, build/Remap.java): declarations
// only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g4_2 {
    public static androidx.compose.ui.graphics.Shape c(int p0, int p1, androidx.compose.runtime.Composer p2) { throw null; }
}
