// Compile-time name of androidx.compose.ui.graphics.vector.VectorKt (DefaultFillType), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package vector;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class VectorDefaults {
    public static int fillType;
}
