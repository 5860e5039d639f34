// Compile-time name of androidx.compose.ui.graphics.Color (held as a packed long), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class w_2 {
    public w_2(long p0) { throw null; }
    public long a_3;
    public static boolean c(long p0, long p1) { throw null; }
    public static java.lang.String i(long p0) { throw null; }
    public static long c;
    public static long b;
    public static int h;
    public static long b(float p0, long p1) { throw null; }
    public static long f;
}
