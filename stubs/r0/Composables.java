// Compile-time name of androidx.compose.runtime.RecomposeScopeImplKt (second name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Composables {
    public static int changedFlags(int p0) { throw null; }
}
