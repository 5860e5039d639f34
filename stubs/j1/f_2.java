// Compile-time name of androidx.compose.ui.geometry.Size (held as a packed long), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package j1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 {
    public static float d(long p0) { throw null; }
    public static float b(long p0) { throw null; }
    public static float c(long p0) { throw null; }
}
