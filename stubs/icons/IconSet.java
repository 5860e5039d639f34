// Compile-time name of androidx.compose.material.icons.Icons (the rounded icons the app shows), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package icons;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IconSet {
    public static androidx.compose.ui.graphics.vector.ImageVector deleteIcon() { throw null; }
    public static androidx.compose.ui.graphics.vector.ImageVector lockIcon() { throw null; }
}
