// Compile-time name of androidx.compose.foundation.layout.RowScopeInstance (second name; inventory guess: the scope handed to a RowScope content lambda), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class j1_2 implements androidx.compose.foundation.layout.RowScope {
    public static x.j1_2 a;
    public androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier p0) { throw null; }
}
