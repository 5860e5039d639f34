// Compile-time name of androidx.compose.ui.graphics.SolidColor, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class u0_2 {
    public u0_2(long p0) { throw null; }
}
