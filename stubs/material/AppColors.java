// Compile-time name of androidx.compose.material3.ColorScheme (renamed members), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package material;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AppColors {
    public long error;
    public long onSecondary;
    public long inverseOnSurface;
    public long onSurfaceVariant;
}
