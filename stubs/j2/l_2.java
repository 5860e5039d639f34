// Compile-time name of androidx.compose.ui.semantics.SemanticsModifierKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package j2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 {
    public static d1.q_2 a(d1.q_2 p0, boolean p1, kotlin.jvm.functions.Function1 p2) { throw null; }
}
