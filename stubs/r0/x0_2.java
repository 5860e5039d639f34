// Compile-time name of androidx.compose.runtime.MutableLongState, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface x0_2 extends androidx.compose.runtime.MutableLongState {
    long g();
    void i(long p0);
}
