// Compile-time name of the R8 outline of the SetCompositeKeyHash block (alias of a0.q_2.u), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package composeutil;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NodeUpdates {
    public static void applyKeyHash(int p0, androidx.compose.runtime.Composer p1, int p2, kotlin.jvm.functions.Function2 p3) { throw null; }
}
