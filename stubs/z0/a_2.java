// Compile-time name of androidx.compose.runtime.internal.ComposableLambda, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package z0;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface a_2 extends androidx.compose.runtime.internal.ComposableLambda {
}
