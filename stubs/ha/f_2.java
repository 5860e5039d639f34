// Compile-time name of kotlin.text.StringsKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ha;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 {
    public static boolean u0(java.lang.CharSequence p0) { throw null; }
    public static java.lang.String x0(java.lang.String p0, java.lang.CharSequence p1) { throw null; }
    public static java.lang.CharSequence G0(java.lang.CharSequence p0) { throw null; }
    public static java.util.List B0(java.lang.CharSequence p0, java.lang.String[] p1, int p2) { throw null; }
}
