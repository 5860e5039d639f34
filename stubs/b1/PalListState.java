// Compile-time name of androidx.compose.runtime.snapshots.SnapshotStateList (second name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package b1;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PalListState extends b1.v_2 {
}
