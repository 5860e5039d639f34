// Compile-time name of androidx.compose.ui.res.PainterResources_androidKt (painterResource) and the cached Rounded.Edit icon, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package resources;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AndroidUtils {
    public static androidx.compose.ui.graphics.vector.ImageVector editIcon;
    public static androidx.compose.ui.graphics.painter.Painter painterFor(int p0, androidx.compose.runtime.Composer p1) { throw null; }
}
