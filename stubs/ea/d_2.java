// Compile-time name of kotlin.ranges.IntRange, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ea;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    public int e;
    public int f;
}
