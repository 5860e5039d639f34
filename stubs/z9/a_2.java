// Compile-time name of kotlin.jvm.functions.Function0, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package z9;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface a_2 extends kotlin.jvm.functions.Function0, l9.c_2 {
}
