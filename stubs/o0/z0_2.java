// Compile-time name of androidx.compose.material3.ColorScheme, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class z0_2 {
    public long a;
    public long b;
    public long n;
    public long p;
    public long q;
    public long r;
    public long s;
    public long w;
}
