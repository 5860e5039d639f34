// Compile-time name of kotlin.collections.MapsKt (mapOf), as app.model.Commentary calls it; mapped by
// the build (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package stdlib;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Stdlib {
    public static java.util.Map mapOf(kotlin.Pair[] p0) { throw null; }
}
