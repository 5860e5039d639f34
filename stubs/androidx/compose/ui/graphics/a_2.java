// Compile-time name of androidx.compose.ui.graphics.GraphicsLayerModifierKt, mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.compose.ui.graphics;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier p0, kotlin.jvm.functions.Function1 p1) { throw null; }
}
