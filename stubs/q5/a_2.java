// Compile-time name of R8 outlines (restore a DrawContext's canvas and size after withTransform; a three-text join), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q5;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static void i(a0.k1_2 p0, long p1) { throw null; }
    public static java.lang.String b(java.lang.String p0, java.lang.String p1, java.lang.String p2) { throw null; }
}
