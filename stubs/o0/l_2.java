// Compile-time name of material3's DropdownMenuItem in the shape R8 left it (text, onClick and
// four arguments every call passes empty), mapped by the build to shims/MenuShims.menuItem
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 {
    public static void b(java.lang.Object p0, kotlin.jvm.functions.Function0 p1, androidx.compose.ui.Modifier p2, boolean p3, java.lang.Object p4, java.lang.Object p5, androidx.compose.runtime.Composer p6, int p7) { throw null; }
}
