// Compile-time name of kotlin.collections.CollectionsKt (collectionSizeOrDefault with R8's
// default 10), mapped by the build (stubs/obf.map, build/Remap.java) onto shims/OverlayShims:
// declarations only, no class of this name exists at run time.
package m9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 {
    public static int Z(java.lang.Iterable p0) { throw null; }
    public static java.util.List a0(java.lang.Iterable p0) { throw null; }
}
