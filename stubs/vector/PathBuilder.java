// Compile-time name of androidx.compose.ui.graphics.vector.PathBuilder, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package vector;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PathBuilder {
    public PathBuilder(int p0) { throw null; }
    public java.util.List nodes;
    public vector.PathBuilder moveTo(float p0, float p1) { throw null; }
    public vector.PathBuilder lineTo(float p0, float p1) { throw null; }
    public vector.PathBuilder lineToRelative(float p0, float p1) { throw null; }
    public vector.PathBuilder horizontalLineToRelative(float p0) { throw null; }
    public vector.PathBuilder verticalLineToRelative(float p0) { throw null; }
    public vector.PathBuilder curveToRelative(float p0, float p1, float p2, float p3, float p4, float p5) { throw null; }
    public vector.PathBuilder close() { throw null; }
}
