// Compile-time name of androidx.compose.ui.graphics.Shape (createOutline is named f), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

public interface s0_2 {
    k1.k0 f(long p0, x2.k_2 p1, x2.b_2 p2);
}
