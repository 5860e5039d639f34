// Compile-time name of merged statics (androidx.compose.ui.unit.TextUnitKt sp, ...), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package s4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class h_2 {
    public static long q(int p0) { throw null; }
    public static long p(double p0) { throw null; }
}
