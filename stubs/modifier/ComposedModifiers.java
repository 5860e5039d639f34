// Compile-time name of androidx.compose.ui.ComposedModifierKt (materializeModifier), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package modifier;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposedModifiers {
    public static androidx.compose.ui.Modifier materialize(androidx.compose.ui.Modifier p0, androidx.compose.runtime.Composer p1) { throw null; }
}
