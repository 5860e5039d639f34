// Compile-time name of androidx.compose.runtime.ProvidableCompositionLocal (made by staticCompositionLocalOf), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package r0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class b2_2 {
    public b2_2(kotlin.jvm.functions.Function0 p0) { throw null; }
    public androidx.compose.runtime.ProvidedValue a(java.lang.Object p0) { throw null; }
}
