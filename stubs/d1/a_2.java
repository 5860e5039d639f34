// Compile-time name of androidx.compose.ui.ComposedModifierKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package d1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static androidx.compose.ui.Modifier c(androidx.compose.ui.Modifier p0, androidx.compose.runtime.Composer p1) { throw null; }
}
