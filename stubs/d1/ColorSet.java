// Compile-time name of androidx.compose.ui.Alignment.Horizontal (second name: FullScreenRenderer's
// ToneSurface alignment), mapped by the build (stubs/obf.map, build/Remap.java): declarations only,
// no class of this name exists at run time.
package d1;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface ColorSet extends androidx.compose.ui.Alignment.Horizontal {
}
