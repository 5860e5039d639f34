// Compile-time name of real members with '-' or '$' in their JVM names, called by stubs/shims/RouteShims, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package shims;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RouteMangled {
    public static androidx.compose.ui.Modifier clickableDefault(androidx.compose.ui.Modifier p0, boolean p1, java.lang.String p2, androidx.compose.ui.semantics.Role p3, kotlin.jvm.functions.Function0 p4, int p5, java.lang.Object p6) { throw null; }
    public static androidx.compose.ui.Modifier verticalScrollDefault(androidx.compose.ui.Modifier p0, androidx.compose.foundation.ScrollState p1, boolean p2, androidx.compose.foundation.gestures.FlingBehavior p3, boolean p4, int p5, java.lang.Object p6) { throw null; }
}
