// Compile-time name of kotlin.collections.CollectionsKt (plus, toSet), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package m9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 {
    public static java.util.List A0(java.util.Collection p0, java.lang.Iterable p1) { throw null; }
    public static java.util.Set K0(java.lang.Iterable p0) { throw null; }
    public static java.lang.Float x0(java.lang.Iterable p0) { throw null; }
    public static java.lang.Object q0(int p0, java.util.List p1) { throw null; }
    public static java.util.List E0(int p0, java.util.List p1) { throw null; }
    public static java.lang.String t0(java.lang.Iterable p0, java.lang.CharSequence p1, java.lang.CharSequence p2, java.lang.CharSequence p3, kotlin.jvm.functions.Function1 p4, int p5) { throw null; }
}
