// Compile-time name of androidx.compose.foundation.layout.RowScopeInstance (R8 merged RowScope into its one implementation), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class i1_2 implements androidx.compose.foundation.layout.RowScope {
    public androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier p0) { throw null; }
}
