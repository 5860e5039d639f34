// Compile-time name of androidx.compose.ui.graphics.drawscope.DrawScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package m1;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface d_2 {
    a0.k1_2 D();
    void G(long p0, long p1, long p2);
}
