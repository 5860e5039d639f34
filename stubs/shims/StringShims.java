// Shims (GUIDE.md §4.4) for app/ui2/UiStringsComposable.java and AnimationPickerContent.java: the
// cache of the Rounded.Search icon that UiStringsComposable builds by hand (R8 inlined the icon's
// getter into the app, with its private cache field), Icons.Rounded.MoreVert, and R8's outlined
// concatenation of two numbers between three texts; DailyGoalsContent's outlined joins of a number
// and a text and of three texts. stubs/obf.map points each one here.
package shims;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.MoreVertKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class StringShims {
    private StringShims() {
    }

    /** s7.b_2.g: the Rounded.Search icon once UiStringsComposable has built it. */
    public static ImageVector searchIcon;

    /** u1.c_2.v: Icons.Rounded.MoreVert. */
    public static ImageVector moreIcon() {
        return MoreVertKt.getMoreVert(Icons.Rounded.INSTANCE);
    }

    /** a0.q_2.j: a + first + b + second + c. */
    public static String concat(int first, int second, String a, String b, String c) {
        return a + first + b + second + c;
    }

    /** a0.q_2.k: number + a. */
    public static String concat(int number, String a) {
        return number + a;
    }

    /** a0.q_2.n, q5.a_2.b: a + b + c. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
