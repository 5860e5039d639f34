// Compile-time name of androidx.compose.ui.graphics.vector.VectorKt (DefaultFillType), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i0_2 {
    public static int a;
}
