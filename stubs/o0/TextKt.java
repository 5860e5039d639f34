// Compile-time name of androidx.compose.material3.TextKt (second name: LabelRenderer's Text, the same
// shortened form as o0.m6_2.b), mapped by the build (stubs/obf.map, build/Remap.java): declarations
// only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TextKt {
    public static void Text(java.lang.String p0, androidx.compose.ui.Modifier p1, long p2, long p3, q2.s_2 p4, androidx.compose.ui.text.font.FontFamily p5, long p6, androidx.compose.ui.text.style.TextDecoration p7, java.lang.Object p8, long p9, int p10, boolean p11, int p12, int p13, l2.TextContent p14, androidx.compose.runtime.Composer p15, int p16, int p17, int p18) { throw null; }
}
