// Compile-time name of real members with '-' in their JVM names, called by stubs/shims/PalsScreensShims, mapped by the
// build (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PalsScreensMangled {
    public static androidx.compose.material3.CardColors cardColors(androidx.compose.material3.CardDefaults p0, long p1, long p2, long p3, long p4, androidx.compose.runtime.Composer p5, int p6, int p7) { throw null; }
    public static void image(androidx.compose.ui.graphics.ImageBitmap p0, java.lang.String p1, androidx.compose.ui.Modifier p2, androidx.compose.ui.Alignment p3, androidx.compose.ui.layout.ContentScale p4, float p5, androidx.compose.ui.graphics.ColorFilter p6, int p7, androidx.compose.runtime.Composer p8, int p9, int p10) { throw null; }
    public static void modalBottomSheet(kotlin.jvm.functions.Function0 p0, androidx.compose.ui.Modifier p1, androidx.compose.material3.SheetState p2, float p3, androidx.compose.ui.graphics.Shape p4, long p5, long p6, float p7, long p8, kotlin.jvm.functions.Function2 p9, kotlin.jvm.functions.Function2 p10, androidx.compose.material3.ModalBottomSheetProperties p11, kotlin.jvm.functions.Function3 p12, androidx.compose.runtime.Composer p13, int p14, int p15, int p16) { throw null; }
}
