// Shims (GUIDE.md §4.4) for app/ui2/ButtonContentLambda.kt: Spacer without its changed flags, and
// the cache of the Rounded.Share icon that the lambda builds by hand (R8 inlined the icon's getter
// into the app, with its private cache field); for app/ui2/ButtonLambda.kt: a single-choice
// SegmentedButton and SegmentedButtonDefaults.itemShape without their defaults masks.
// stubs/obf.map points each one here.
package shims;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonShims {
    private ButtonShims() {
    }

    /** u1.c_2.e: the Rounded.Share icon once ButtonContentLambda has built it. */
    public static ImageVector shareIcon;

    /** x.c_2.b: Spacer(modifier) without its changed flags. */
    public static void spacer(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /**
     * o0.j4_2.a: SegmentedButton(selected, onClick, shape, label) of a single-choice row. R8 dropped
     * the defaults mask; the call sites pass placeholders for modifier, enabled, colors, border and
     * icon, so all of those take their defaults (mask bits 3 to 8).
     */
    public static void segmentedButton(SingleChoiceSegmentedButtonRowScope scope, boolean selected, Function0 onClick, Shape shape,
            Modifier modifier, boolean enabled, Object colors, Object border, Object icon, Object label, Composer composer, int changed) {
        SegmentedButtonKt.SegmentedButton(scope, selected, onClick, shape, null, true, null, null, null, null, (Function2) label, composer,
                changed & 0x3fe, 0, 8 | 16 | 32 | 64 | 128 | 256);
    }

    /** o0.g4_2.c: SegmentedButtonDefaults.itemShape(index, count) with the default base shape. */
    public static Shape itemShape(int index, int count, Composer composer) {
        return SegmentedButtonDefaults.INSTANCE.itemShape(index, count, null, composer, 0, 4);
    }
}
