// Compile-time name of androidx.compose.animation.AnimatedContentScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface h_2 extends androidx.compose.animation.AnimatedContentScope {
}
