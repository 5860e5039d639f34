// Compile-time name of androidx.compose.foundation.layout.RowKt (rowMeasurePolicy), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package arrangement;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RowPolicies {
    public static androidx.compose.ui.layout.MeasurePolicy rowPolicy(androidx.compose.foundation.layout.Arrangement.Horizontal p0, androidx.compose.ui.Alignment.Vertical p1, androidx.compose.runtime.Composer p2, int p3) { throw null; }
}
