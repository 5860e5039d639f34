// Compile-time name of R8 string-concatenation outlines, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package app.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Strings {
    public static java.lang.String join(java.lang.String p0, java.lang.String p1, java.lang.String p2) { throw null; }
    public static java.lang.String joinNumber(java.lang.String p0, int p1, java.lang.String p2) { throw null; }
}
