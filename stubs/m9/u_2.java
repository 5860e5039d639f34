// Compile-time name of kotlin.collections.EmptySet, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package m9;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class u_2 implements java.util.Set {
    public static u_2 e;
}
