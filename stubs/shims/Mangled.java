// Compile-time name of real members with '-' or '$' in their JVM names, called by stubs/shims, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Mangled {
    // Each body throws NullPointerException via throw null, unlike the Compose, material3 and
    // coroutines members mirrored here, which emit UI, return a font, modifier, shape,
    // arrangement, spec or colours, or start a Job.
    public static void text(java.lang.String p0, androidx.compose.ui.Modifier p1, long p2, long p3, androidx.compose.ui.text.font.FontStyle p4, androidx.compose.ui.text.font.FontWeight p5, androidx.compose.ui.text.font.FontFamily p6, long p7, androidx.compose.ui.text.style.TextDecoration p8, androidx.compose.ui.text.style.TextAlign p9, long p10, int p11, boolean p12, int p13, int p14, kotlin.jvm.functions.Function1 p15, androidx.compose.ui.text.TextStyle p16, androidx.compose.runtime.Composer p17, int p18, int p19, int p20) { throw null; }
    public static androidx.compose.ui.text.font.Font font(int p0, androidx.compose.ui.text.font.FontWeight p1, int p2, int p3, int p4, java.lang.Object p5) { throw null; }
    public static androidx.compose.ui.Modifier paddingDefault(androidx.compose.ui.Modifier p0, float p1, float p2, float p3, float p4, int p5, java.lang.Object p6) { throw null; }
    public static androidx.compose.foundation.shape.RoundedCornerShape roundedCornerShape(float p0) { throw null; }
    public static androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy(androidx.compose.foundation.layout.Arrangement p0, float p1) { throw null; }
    public static androidx.compose.ui.Modifier fillMaxWidthDefault(androidx.compose.ui.Modifier p0, float p1, int p2, java.lang.Object p3) { throw null; }
    public static void divider(androidx.compose.ui.Modifier p0, float p1, long p2, androidx.compose.runtime.Composer p3, int p4, int p5) { throw null; }
    public static androidx.compose.animation.core.TweenSpec tweenDefault(int p0, int p1, androidx.compose.animation.core.Easing p2, int p3, java.lang.Object p4) { throw null; }
    public static androidx.compose.animation.core.SpringSpec springDefault(float p0, float p1, java.lang.Object p2, int p3, java.lang.Object p4) { throw null; }
    public static kotlinx.coroutines.Job launchDefault(kotlinx.coroutines.CoroutineScope p0, kotlin.coroutines.CoroutineContext p1, kotlinx.coroutines.CoroutineStart p2, kotlin.jvm.functions.Function2 p3, int p4, java.lang.Object p5) { throw null; }
    public static androidx.compose.material3.ButtonColors buttonColors(androidx.compose.material3.ButtonDefaults p0, long p1, long p2, long p3, long p4, androidx.compose.runtime.Composer p5, int p6, int p7) { throw null; }
}
