// Compile-time name of com.google.android.gms.tasks.Task, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package q7;

public abstract class p_2<T> {
}
