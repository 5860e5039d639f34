// Compile-time name of androidx.compose.ui.Modifier.Companion (the empty modifier), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package modifier;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Modifiers {
    public static androidx.compose.ui.Modifier EMPTY;
}
