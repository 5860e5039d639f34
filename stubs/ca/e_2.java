// Compile-time name of the holder of kotlin.random.Random.Default (field f), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package ca;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class e_2 {
    public static ca.a_2 f;
}
