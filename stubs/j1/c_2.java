// Compile-time name of androidx.compose.ui.geometry.Offset (the boxed value class and its static accessors), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package j1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 {
    public c_2(long p0) { throw null; }
    public static float d(long p0) { throw null; }
    public static float e(long p0) { throw null; }
}
