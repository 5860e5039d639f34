// Compile-time name of kotlin.collections.CollectionsKt (listOf of one element), as
// colony.detect.ActivityBatcher calls it; mapped by the build (stubs/obf.map, build/Remap.java):
// declarations only, no class of this name exists at run time.
package arrays;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayBuilder {
    public static <T> java.util.List<T> listOf(T p0) { throw null; }
}
