// Compile-time name of androidx.compose.ui.graphics.painter.Painter (an icon tile's icon), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package p1;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class b_2 extends androidx.compose.ui.graphics.painter.Painter {
}
