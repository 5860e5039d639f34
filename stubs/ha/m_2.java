// Compile-time name of kotlin.text.StringsKt (merged statics: i0 = startsWith without ignoreCase), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ha;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 {
    public static boolean i0(java.lang.String p0, java.lang.String p1) { throw null; }
}
