// Compile-time name of androidx.compose.ui.semantics.SemanticsPropertiesKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package j2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class t_2 {
    public static void f(j2.j_2 p0, boolean p1) { throw null; }
}
