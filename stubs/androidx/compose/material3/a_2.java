// Compile-time name of material3 Switch (R8-shortened: defaults dropped), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.compose.material3;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static void a(boolean p0, kotlin.jvm.functions.Function1 p1, androidx.compose.ui.Modifier p2, boolean p3, java.lang.Object p4, androidx.compose.runtime.Composer p5, int p6) { throw null; }
}
