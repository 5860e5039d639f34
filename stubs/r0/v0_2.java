// Compile-time name of androidx.compose.runtime.MutableIntState, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface v0_2 extends androidx.compose.runtime.MutableFloatState {
    float g();
    void i(float p0);
}
