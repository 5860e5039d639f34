// Compile-time name of androidx.compose.ui.graphics.Outline, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k1;

public abstract class k0 {
}
