// Compile-time name of androidx.compose.ui.graphics.drawscope.DrawTransform, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package e9;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface c_2 {
    void F(float p0, float p1);
    void D(float p0, long p1);
}
