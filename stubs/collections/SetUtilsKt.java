// Compile-time name of kotlin.collections.SetsKt (setOf), as colony.detect.ActivityBatcher calls
// it; mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no class of this
// name exists at run time.
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SetUtilsKt {
    public static <T> java.util.Set<T> setOf(T[] p0) { throw null; }
}
