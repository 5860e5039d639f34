// Compile-time name of androidx.compose.foundation.layout.ColumnScopeInstance (R8 merged ColumnScope into its one implementation), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class u_2 implements androidx.compose.foundation.layout.ColumnScope {
    public static x.u_2 a;
}
