// Compile-time name of androidx.core.view.WindowInsetsControllerCompat (an Impl class built for the
// window; S/R = setAppearanceLightStatusBars/NavigationBars), mapped by the build (stubs/obf.map,
// build/Remap.java): declarations only, no class of this name exists at run time.
package o3;

@SuppressWarnings({"rawtypes", "unchecked"})
public class s0_2 {
    public s0_2(android.view.Window p0) { throw null; }
    public void S(boolean p0) { throw null; }
    public void R(boolean p0) { throw null; }
}
