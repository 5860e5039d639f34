// Compile-time name of androidx.compose.ui.graphics.SolidColor, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package graphics;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SolidFill {
    public SolidFill(long p0) { throw null; }
}
