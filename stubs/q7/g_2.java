// Compile-time name of com.google.android.gms.tasks.SuccessContinuation (then is named o), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q7;

@SuppressWarnings({"rawtypes", "unchecked"})
public interface g_2 {
    q7.p_2 o(java.lang.Object p0);
}
