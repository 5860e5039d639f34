// Compile-time name of androidx.compose.runtime.snapshots.SnapshotStateList, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package b1;

@SuppressWarnings({"rawtypes", "unchecked"})
public class v_2 extends java.util.AbstractList {
    public java.lang.Object get(int p0) { throw null; }
    public int size() { throw null; }
    public b1.u_2 k() { throw null; }
}
