// Compile-time name of androidx.compose.foundation.lazy.grid.GridCells.Adaptive (its Dp-taking constructor R8
// left as a float one; PalPageContent's grid), mapped by the build (stubs/obf.map, build/Remap.java):
// declarations only, no class of this name exists at run time.
package z;

public class a_2 implements androidx.compose.foundation.lazy.grid.GridCells {
    public a_2(float p0) { throw null; }
    public java.util.List<java.lang.Integer> calculateCrossAxisCellSizes(androidx.compose.ui.unit.Density p0, int p1, int p2) { throw null; }
}
