// Compile-time name of the State<Float> that InfiniteTransition.animateFloat gives, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface e0_2 extends androidx.compose.runtime.State {
}
