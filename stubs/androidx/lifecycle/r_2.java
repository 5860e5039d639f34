// Compile-time name of androidx.lifecycle.LifecycleEventObserver (onStateChanged is named b), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.lifecycle;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface r_2 extends androidx.lifecycle.LifecycleObserver {
    void b(androidx.lifecycle.t_2 p0, androidx.lifecycle.n_2 p1);
}
