// Compile-time name of androidx.compose.animation.AnimatedContentTransitionScope, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface l_2<S> {
    S a();
    S c();
}
