// Compile-time name of androidx.compose.ui.input.pointer.PointerInteropFilter, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
// Field c is its disallowIntercept (PalUpdateLambda variant 1, Compose's RequestDisallowInterceptTouchEvent).
package w1;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class v_2 {
    public boolean c;
}
