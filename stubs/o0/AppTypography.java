// Compile-time name of androidx.compose.material3.Typography (third name: LabelRenderer's accent and
// body styles), mapped by the build (stubs/obf.map, build/Remap.java): declarations only, no class of
// this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AppTypography {
    public l2.TextContent accent;
    public l2.TextContent body;
}
