// Compile-time name of androidx.compose.material3.OutlinedTextFieldKt (a = OutlinedTextField with
// readOnly, isError, two of leadingIcon/trailingIcon/prefix/suffix, one of shape/colors and the
// third $changed dropped; the masks keep the original positions), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package o0;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class k3_2 {
    public static void a(java.lang.String p0, kotlin.jvm.functions.Function1 p1, androidx.compose.ui.Modifier p2, boolean p3, androidx.compose.ui.text.TextStyle p4, kotlin.jvm.functions.Function2 p5, kotlin.jvm.functions.Function2 p6, kotlin.jvm.functions.Function2 p7, kotlin.jvm.functions.Function2 p8, androidx.compose.ui.text.input.VisualTransformation p9, androidx.compose.foundation.text.KeyboardOptions p10, androidx.compose.foundation.text.KeyboardActions p11, boolean p12, int p13, int p14, androidx.compose.foundation.interaction.MutableInteractionSource p15, androidx.compose.ui.graphics.Shape p16, androidx.compose.runtime.Composer p17, int p18, int p19, int p20) { throw null; }
}
