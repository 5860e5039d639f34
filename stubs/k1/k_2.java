// Compile-time name of androidx.compose.ui.graphics.AndroidPath (used as Path), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class k_2 implements androidx.compose.ui.graphics.Path {
    public android.graphics.Path a;
    public void e(float p0, float p1) { throw null; }
    public void d(float p0, float p1) { throw null; }
    public void c(float p0, float p1, float p2, float p3, float p4, float p5) { throw null; }
}
