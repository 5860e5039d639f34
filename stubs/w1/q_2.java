// Compile-time name of androidx.compose.ui.input.pointer.PointerInputChange, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package w1;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class q_2 {
    public long c;
}
