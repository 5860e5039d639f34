// Compile-time name of androidx.compose.runtime.snapshots.SnapshotStateList (third name), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package snapshots;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class PalListState {
    public int size;
    public abstract void clear();
    public abstract boolean add(java.lang.Object p0);
    public abstract snapshots.PalListState.Record readRecord();

    /** SnapshotStateList.StateListStateRecord */
    public abstract static class Record {
        public java.util.List items;
    }
}
