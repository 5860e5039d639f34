// Compile-time name of kotlin.Result (boxed), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    public j_2(java.lang.Object p0) { throw null; }
}
