// Compile-time name of androidx.compose.runtime.SnapshotStateKt (structural equality policy), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n0_2 {
    public static androidx.compose.runtime.SnapshotMutationPolicy j;
}
