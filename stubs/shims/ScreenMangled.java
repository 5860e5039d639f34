// Compile-time name of real members with '-' in their JVM names, called by stubs/shims/ScreenShims.java, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ScreenMangled {
    public static void topAppBar(kotlin.jvm.functions.Function2 p0, androidx.compose.ui.Modifier p1, kotlin.jvm.functions.Function2 p2, kotlin.jvm.functions.Function3 p3, float p4, androidx.compose.foundation.layout.WindowInsets p5, androidx.compose.material3.TopAppBarColors p6, androidx.compose.material3.TopAppBarScrollBehavior p7, androidx.compose.runtime.Composer p8, int p9, int p10) { throw null; }
    public static androidx.compose.material3.TopAppBarColors topAppBarColors(androidx.compose.material3.TopAppBarDefaults p0, long p1, long p2, long p3, long p4, long p5, androidx.compose.runtime.Composer p6, int p7, int p8) { throw null; }
}
