// Compile-time name of kotlin.collections.CollectionsKt (asIterable, sortedWith, chunked, drop), as
// colony.detect.ActivityBatcher calls it; mapped by the build (stubs/obf.map, build/Remap.java):
// declarations only, no class of this name exists at run time. chunked and drop take the count
// first (R8 moved it), so they map to shims.
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    public static <T> java.lang.Iterable<T> asIterable(java.lang.Iterable<? extends T> p0) { throw null; }
    public static <T> java.util.List<T> sortedWith(java.lang.Iterable<? extends T> p0, java.util.Comparator<? super T> p1) { throw null; }
    public static <T> java.util.List<java.util.List<T>> chunked(int p0, java.lang.Iterable<? extends T> p1) { throw null; }
    public static <T> java.util.List<T> drop(int p0, java.lang.Iterable<? extends T> p1) { throw null; }
}
