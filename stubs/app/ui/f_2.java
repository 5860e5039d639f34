// Compile-time name of kotlin.text.StringsKt (D0 = substringAfterLast('.', "")), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package app.ui;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 {
    public static java.lang.String D0(java.lang.String p0) { throw null; }
}
