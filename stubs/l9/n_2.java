// Compile-time name of kotlin.Unit, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l9;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    public static l9.n_2 a;
}
