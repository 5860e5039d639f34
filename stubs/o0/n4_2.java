// Compile-time name of androidx.compose.material3.Shapes, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n4_2 {
    public n4_2(androidx.compose.foundation.shape.CornerBasedShape p0, androidx.compose.foundation.shape.CornerBasedShape p1, androidx.compose.foundation.shape.CornerBasedShape p2, androidx.compose.foundation.shape.CornerBasedShape p3, androidx.compose.foundation.shape.CornerBasedShape p4) { throw null; }
}
