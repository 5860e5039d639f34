// Compile-time name of androidx.lifecycle.Lifecycle.Event, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.lifecycle;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    public static androidx.lifecycle.n_2 ON_RESUME;
}
