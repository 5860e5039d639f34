// Compile-time name of merged statics (androidx.compose.ui.geometry.OffsetKt Offset, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package a;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static long c(float p0, float p1) { throw null; }
    public static androidx.compose.ui.graphics.vector.ImageVector s() { throw null; }
    public static androidx.compose.runtime.State j(kotlinx.coroutines.flow.StateFlow p0, androidx.compose.runtime.Composer p1) { throw null; }
    public static androidx.compose.ui.Modifier i(androidx.compose.ui.Modifier p0, float p1, long p2, androidx.compose.ui.graphics.Shape p3) { throw null; }
}
