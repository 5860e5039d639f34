// Compile-time name of com.google.android.gms.common.api.internal.RemoteCall, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package m6;

public interface j_2 {
    void accept(java.lang.Object p0, java.lang.Object p1);
}
