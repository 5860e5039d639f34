// Compile-time name of androidx.compose.ui.graphics.AndroidImageBitmap, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class h_2 implements androidx.compose.ui.graphics.ImageBitmap {
    public h_2(android.graphics.Bitmap p0) { throw null; }
}
