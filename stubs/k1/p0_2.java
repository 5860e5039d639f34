// Compile-time name of androidx.compose.ui.graphics.ReusableGraphicsLayerScope (the receiver of a graphicsLayer block), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class p0_2 implements androidx.compose.ui.graphics.GraphicsLayerScope {
    public void a(float p0) { throw null; }
    public void g(float p0) { throw null; }
    public void h(float p0) { throw null; }
    public void n(float p0) { throw null; }
    public void q(float p0) { throw null; }
}
