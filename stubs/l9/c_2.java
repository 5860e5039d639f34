// Compile-time name of kotlin.Function (the base interface of lambdas), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package l9;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface c_2 extends kotlin.Function {
}
