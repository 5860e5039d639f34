// Compile-time name of androidx.compose.ui.text.TextStyle, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j0_2 {
    public j0_2(long p0, long p1, q2.s_2 p2, q2.l_2 p3, long p4, int p5, long p6, int p7) { throw null; }
    // Throws NullPointerException in this stub, unlike Compose, where this defaults constructor
    // builds a TextStyle.
    public j0_2(long p0, long p1, androidx.compose.ui.text.font.FontWeight p2, androidx.compose.ui.text.font.FontStyle p3, androidx.compose.ui.text.font.FontSynthesis p4, androidx.compose.ui.text.font.FontFamily p5, java.lang.String p6, long p7, androidx.compose.ui.text.style.BaselineShift p8, androidx.compose.ui.text.style.TextGeometricTransform p9, androidx.compose.ui.text.intl.LocaleList p10, long p11, androidx.compose.ui.text.style.TextDecoration p12, androidx.compose.ui.graphics.Shadow p13, androidx.compose.ui.graphics.drawscope.DrawStyle p14, int p15, int p16, long p17, androidx.compose.ui.text.style.TextIndent p18, androidx.compose.ui.text.PlatformTextStyle p19, androidx.compose.ui.text.style.LineHeightStyle p20, int p21, int p22, androidx.compose.ui.text.style.TextMotion p23, int p24, kotlin.jvm.internal.DefaultConstructorMarker p25) { throw null; }
}
