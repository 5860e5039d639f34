// Compile-time name of androidx.compose.material3.Typography (renamed members), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package material;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AppTypography {
    public l2.j0_2 titleLarge;
    public l2.j0_2 bodyMedium;
    public l2.j0_2 labelSmall;
}
