// Shims (GUIDE.md §4.4) for app/ui2/ButtonContentLambda.kt: Spacer without its changed flags, and
// the cache of the Rounded.Share icon that the lambda builds by hand (R8 inlined the icon's getter
// into the app, with its private cache field). stubs/obf.map points each one here.
package shims;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ButtonShims {
    private ButtonShims() {
    }

    /** u1.c_2.e: the Rounded.Share icon once ButtonContentLambda has built it. */
    public static ImageVector shareIcon;

    /** x.c_2.b: Spacer(modifier) without its changed flags. */
    public static void spacer(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
