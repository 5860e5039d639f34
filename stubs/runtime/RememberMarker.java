// Compile-time name of androidx.compose.runtime.Composer.Companion (EMPTY = Composer.Empty, the marker of a slot
// with nothing remembered yet; ComposableBlocks), mapped by the build (stubs/obf.map, build/Remap.java):
// declarations only, no class of this name exists at run time.
package runtime;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RememberMarker {
    public static java.lang.Object EMPTY;
}
