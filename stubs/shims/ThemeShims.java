// Shims (GUIDE.md §4.4) for the material3 theme members whose shape R8 changed: the ColorScheme
// constructor (synthetic in Java), lightColorScheme with surfaceBright and surfaceDim dropped (their
// mask bits stay set), MaterialTheme without its default mask. stubs/obf.map points o0.z0_2.<init>,
// o0.b1_2.e and o0.a2_2.a here.
package shims;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ThemeShims {
    private ThemeShims() {
    }

    /** new o0.z0_2(36 colours in constructor order: ..., scrim, surfaceBright, surfaceDim, surfaceContainer...). */
    public static ColorScheme colorScheme(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11, long p12, long p13, long p14, long p15, long p16, long p17, long p18, long p19, long p20, long p21, long p22, long p23, long p24, long p25, long p26, long p27, long p28, long p29, long p30, long p31, long p32, long p33, long p34, long p35) {
        return ThemeMangled.darkColorScheme(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28, p29, p31, p32, p33, p34, p35, p30);
    }

    /** o0.b1_2.e: lightColorScheme with its masks; surfaceBright (bit 29) and surfaceDim (bit 35) are not passed. */
    public static ColorScheme lightColorScheme(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11, long p12, long p13, long p14, long p15, long p16, long p17, long p18, long p19, long p20, long p21, long p22, long p23, long p24, long p25, long p26, long p27, long p28, long p29, long p30, long p31, long p32, long p33, int mask0, int mask1) {
        return ThemeMangled.lightColorSchemeDefault(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28, 0L, p29, p30, p31, p32, p33, 0L, mask0, mask1, null);
    }

    /** o0.a2_2.a: MaterialTheme with all of colorScheme, shapes, typography given (default mask 0). */
    public static void materialTheme(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2 content, Composer composer, int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, content, composer, changed, 0);
    }
}
