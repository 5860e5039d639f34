// Compile-time name of androidx.compose.foundation.layout.ColumnKt (columnMeasurePolicy; ComposableBlocks), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package arrangement;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ColumnPolicies {
    public static androidx.compose.ui.layout.MeasurePolicy columnPolicy(androidx.compose.foundation.layout.Arrangement.Vertical p0, androidx.compose.ui.Alignment.Horizontal p1, androidx.compose.runtime.Composer p2, int p3) { throw null; }
}
