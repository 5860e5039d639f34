// Compile-time name of androidx.compose.runtime.RecomposeScopeImplKt (third name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package runtime;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Updaters {
    public static int updateChangedFlags(int p0) { throw null; }
    public static void update(java.lang.Object p0, androidx.compose.runtime.Composer p1, kotlin.jvm.functions.Function2 p2) { throw null; }
}
