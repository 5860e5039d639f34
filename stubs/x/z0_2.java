// Compile-time name of androidx.compose.foundation.layout.PaddingValues, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface z0_2 extends androidx.compose.foundation.layout.PaddingValues {
    float b();
    float c();
}
