// Compile-time name of kotlin.collections.EmptyList, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package m9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class s_2 {
    public static java.util.List e;
}
