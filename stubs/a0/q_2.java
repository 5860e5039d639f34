// Compile-time name of R8 outlines (string building, hash steps, key-hash update), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package a0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class q_2 {
    public static int e(int p0, int p1, long p2) { throw null; }
    public static java.lang.StringBuilder t(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4) { throw null; }
    public static java.lang.String r(java.lang.StringBuilder p0, java.lang.String p1, java.lang.String p2) { throw null; }
    public static void u(int p0, androidx.compose.runtime.Composer p1, int p2, kotlin.jvm.functions.Function2 p3) { throw null; }
    public static java.lang.String x(java.lang.String p0, java.lang.String p1) { throw null; }
    public static java.lang.String j(int p0, int p1, java.lang.String p2, java.lang.String p3, java.lang.String p4) { throw null; }
    public static java.lang.String m(java.lang.String p0, java.lang.String p1) { throw null; }
    public static java.lang.String k(int p0, java.lang.String p1) { throw null; }
    public static java.lang.String n(java.lang.String p0, java.lang.String p1, java.lang.String p2) { throw null; }
}
