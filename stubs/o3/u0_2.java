// Compile-time name of androidx.core.view.WindowInsetsControllerCompat (another Impl class built for
// the window), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no class of
// this name exists at run time.
package o3;

@SuppressWarnings({"rawtypes", "unchecked"})
public class u0_2 extends s0_2 {
    public u0_2(android.view.Window p0) { super(p0); }
}
