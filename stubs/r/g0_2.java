// Compile-time name of androidx.compose.animation.core.InfiniteTransition, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r;

public final class g0_2 {
}
