// Compile-time name of androidx.activity.compose.ManagedActivityResultLauncher, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package d;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 {
    public void Z(java.lang.Object p0) { throw null; }
}
