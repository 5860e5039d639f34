// Compile-time name of androidx.compose.ui.graphics.LinearGradient (R8 dropped the tile mode; built by shims.Gradients), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f0_2 {
    public f0_2(java.util.List p0, java.util.List p1, long p2, long p3) { throw null; }
}
