// Compile-time name of androidx.compose.material3.ButtonDefaults (OverlayBanner: its content padding
// and buttonColors with a content colour), mapped by the build (stubs/obf.map, build/Remap.java):
// declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class y_2 {
    public static x.b1_2 a;
    public static o0.x_2 b(long p0, long p1, androidx.compose.runtime.Composer p2, int p3) { throw null; }
}
