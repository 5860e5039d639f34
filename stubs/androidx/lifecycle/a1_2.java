// Compile-time name of androidx.lifecycle.ViewModelProvider.Factory (the three create methods are named a, d, e), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.lifecycle;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface a1_2 {
    androidx.lifecycle.y0_2 a(java.lang.Class p0);
    androidx.lifecycle.y0_2 d(java.lang.Class p0, n4.b_2 p1);
    androidx.lifecycle.y0_2 e(kotlin.jvm.internal.e_2 p0, n4.b_2 p1);
}
