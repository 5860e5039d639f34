// Compile-time name of androidx.compose.ui.graphics.drawscope.DrawContext, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package a0;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class k1_2 {
    public java.lang.Object f;
    public abstract long r();
    public abstract androidx.compose.ui.graphics.Canvas m();
}
