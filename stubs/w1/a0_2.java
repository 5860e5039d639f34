// Compile-time name of androidx.compose.ui.input.pointer.PointerInputScope (inventory guess, L: the scope whose size z is read), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package w1;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class a0_2 {
    public long z;
}
