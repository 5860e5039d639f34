// Compile-time name of kotlin.Pair (second name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Pair {
    public Pair(java.lang.Object p0, java.lang.Object p1) { throw null; }
    public java.lang.Object getFirst() { throw null; }
    public java.lang.Object getSecond() { throw null; }
}
