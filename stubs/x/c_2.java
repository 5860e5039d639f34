// Compile-time name of androidx.compose.foundation.layout.SpacerKt (Spacer), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 {
    public static void b(androidx.compose.ui.Modifier p0, androidx.compose.runtime.Composer p1) { throw null; }
}
