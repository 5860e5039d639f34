// Compile-time name of com.google.android.gms.tasks.TaskCompletionSource, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q7;

public class i_2<T> {
}
