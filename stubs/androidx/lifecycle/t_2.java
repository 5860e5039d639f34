// Compile-time name of androidx.lifecycle.LifecycleOwner, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.lifecycle;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface t_2 extends androidx.lifecycle.LifecycleOwner {
}
