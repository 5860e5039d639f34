// Compile-time name of androidx.compose.ui.graphics.Outline.Rectangle, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

public final class i0_2 extends k1.k0 {
    public i0_2(androidx.compose.ui.geometry.Rect p0) { throw null; }
}
