// Shims (GUIDE.md §4.4) for members R8 reshaped in the pal screens: Image with its always-default
// parameters dropped (u1.c_2.b), the square aspect-ratio outline (androidx...layout.a_2.e), OutlinedTextField (o0.k3_2.a).
package shims;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreShims {
    private StoreShims() {
    }

    /** u1.c_2.b: Image(bitmap, description, modifier, contentScale); alignment, alpha, colorFilter and filterQuality stay default (their mask bits are set). */
    public static void image(ImageBitmap bitmap, String description, Modifier modifier, ContentScale contentScale, Composer composer, int changed, int defaults) {
        StoreMangled.image(bitmap, description, modifier, null, contentScale, 0f, null, 0, composer, changed, defaults);
    }

    /** androidx...layout.a_2.e: the outlined aspectRatio(1f) of a square picture. */
    public static Modifier square(Modifier modifier) {
        return AspectRatioKt.aspectRatio(modifier, 1f, false);
    }

    /**
     * o0.k3_2.a: OutlinedTextField. Every call site leaves readOnly, isError, the dropped icon/affix
     * slots and the dropped style slot at their defaults (their mask bits are set); the value at
     * position 7 goes to trailingIcon and the one at 16 to shape, both defaulted at every call.
     */
    public static void outlinedTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 trailingIcon, Function2 supportingText, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, Composer composer, int changed, int changed1, int defaults) {
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, enabled, false, textStyle, label, placeholder, null, trailingIcon, null, null, supportingText, false, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, null, composer, changed, changed1, 0, defaults);
    }
}
