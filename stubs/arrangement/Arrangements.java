// Compile-time name of androidx.compose.foundation.layout.Arrangement (renamed members), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package arrangement;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Arrangements {
    public static androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical spacedBy(float p0) { throw null; }
    public static androidx.compose.foundation.layout.Arrangement.Horizontal horizontalDefault;
}
