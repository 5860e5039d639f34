// Compile-time name of androidx.lifecycle.ViewModel, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.lifecycle;

public abstract class y0_2 {
}
