// Compile-time name of kotlin.Pair, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 {
    public g_2(java.lang.Object p0, java.lang.Object p1) { throw null; }
    public java.lang.Object e;
    public java.lang.Object f;
}
