// Compile-time name of androidx.compose.foundation.BackgroundKt/ClickableKt (merged statics: b = background(color, shape), e = clickable with role dropped), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package androidx.compose.foundation;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    public static androidx.compose.ui.Modifier b(androidx.compose.ui.Modifier p0, long p1, androidx.compose.ui.graphics.Shape p2) { throw null; }
    public static androidx.compose.ui.Modifier e(androidx.compose.ui.Modifier p0, boolean p1, java.lang.String p2, kotlin.jvm.functions.Function0 p3, int p4) { throw null; }
    public static androidx.compose.ui.Modifier a(androidx.compose.ui.Modifier p0, androidx.compose.ui.graphics.Brush p1) { throw null; }
}
