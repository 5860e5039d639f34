// Compile-time name of androidx.compose.ui.graphics.RadialGradient (R8 dropped the tile mode; built by shims.LayerDrawShims), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class m0 {
    public m0(java.util.List p0, long p1, float p2) { throw null; }
}
