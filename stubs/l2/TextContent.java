// Compile-time name of androidx.compose.ui.text.TextStyle (second name: LabelRenderer), mapped by the
// build (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TextContent {
}
