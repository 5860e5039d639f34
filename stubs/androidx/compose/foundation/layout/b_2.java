// Compile-time name of androidx.compose.foundation.layout.BoxScopeInstance (PalPagerContent's aligned
// children), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no class of this
// name exists at run time.
package androidx.compose.foundation.layout;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class b_2 {
    public static androidx.compose.foundation.layout.b_2 a;
    public abstract androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier p0, androidx.compose.ui.Alignment p1);
}
