// Compile-time name of androidx.compose.runtime.snapshots.SnapshotStateList.StateListStateRecord
// (c = its list), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no
// class of this name exists at run time.
package b1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class u_2 {
    public java.util.List c;
}
