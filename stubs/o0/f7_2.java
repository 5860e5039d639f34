// Compile-time name of androidx.compose.material3.TopAppBarDefaults, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f7_2 {
    public static float a;
    public static androidx.compose.material3.TopAppBarColors a(long p0, androidx.compose.runtime.Composer p1) { throw null; }
}
