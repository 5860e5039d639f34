// Compile-time name of androidx.compose.ui.unit.LayoutDirection, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package x2;

public final class k_2 {
}
