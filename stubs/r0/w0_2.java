// Compile-time name of androidx.compose.runtime.MutableIntState, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface w0_2 extends androidx.compose.runtime.MutableIntState {
    void i(int p0);
    int g();
}
