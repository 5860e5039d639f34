// Compile-time names of real material3 theme members with '-' or '$' in their JVM names, called by
// stubs/shims/ThemeShims.java; mapped by the build (stubs/obf.map, build/Remap.java).
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ThemeMangled {
    public static androidx.compose.material3.ColorScheme darkColorScheme(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11, long p12, long p13, long p14, long p15, long p16, long p17, long p18, long p19, long p20, long p21, long p22, long p23, long p24, long p25, long p26, long p27, long p28, long p29, long p30, long p31, long p32, long p33, long p34, long p35) { throw null; }
    public static androidx.compose.material3.ColorScheme lightColorSchemeDefault(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11, long p12, long p13, long p14, long p15, long p16, long p17, long p18, long p19, long p20, long p21, long p22, long p23, long p24, long p25, long p26, long p27, long p28, long p29, long p30, long p31, long p32, long p33, long p34, long p35, int p36, int p37, java.lang.Object p38) { throw null; }
}
