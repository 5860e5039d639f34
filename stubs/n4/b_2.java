// Compile-time name of androidx.lifecycle.viewmodel.CreationExtras, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package n4;

public abstract class b_2 {
}
