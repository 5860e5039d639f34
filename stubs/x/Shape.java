// Compile-time name of androidx.compose.foundation.layout.PaddingValues (second name: FullScreenRenderer's
// ToneSurface padding), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no
// class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface Shape extends androidx.compose.foundation.layout.PaddingValues {
}
