// Compile-time name of kotlin.coroutines.Continuation, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q9;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface c_2 extends kotlin.coroutines.Continuation {
}
