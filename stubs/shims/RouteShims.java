// Shims (GUIDE.md §4.4) for the route map (ScreenLambda) and the route host (ScreenContent3):
// library members whose shape R8 changed (dropped always-default parameters, swapped arguments).
// Real code; stubs/obf.map points each member here.
package shims;

public final class RouteShims {
    private RouteShims() {
    }

    /** ha.m_2.i0: String.startsWith(prefix) with the default ignoreCase = false dropped. */
    public static boolean startsWith(String text, String prefix) {
        return kotlin.text.StringsKt.startsWith(text, prefix, false);
    }

    /** ha.f_2.B0: split(delimiters, limit) with the default ignoreCase = false dropped. */
    public static java.util.List split(CharSequence text, String[] delimiters, int limit) {
        return kotlin.text.StringsKt.split(text, delimiters, false, limit);
    }

    /** m9.l_2.q0: List.getOrNull(index), with the index passed first. */
    public static Object getOrNull(int index, java.util.List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    /** m9.l_2.E0: List.take(count), with the count passed first. */
    public static java.util.List take(int count, java.util.List list) {
        return kotlin.collections.CollectionsKt.take(list, count);
    }

    /** a0.q_2.x: string-concat outline of two parts. */
    public static String concat(String a, String b) {
        return a + b;
    }

    /** androidx.compose.foundation.a_2.e: clickable(enabled, onClickLabel, onClick) with the defaulted role dropped. */
    public static androidx.compose.ui.Modifier clickable(androidx.compose.ui.Modifier modifier, boolean enabled,
            String onClickLabel, kotlin.jvm.functions.Function0 onClick, int defaults) {
        return RouteMangled.clickableDefault(modifier, enabled, onClickLabel, null, onClick, defaults, null);
    }

    /** m9.x_2.Q: verticalScroll(state) with enabled, flingBehavior and reverseScrolling left default. */
    public static androidx.compose.ui.Modifier verticalScroll(androidx.compose.ui.Modifier modifier,
            androidx.compose.foundation.ScrollState state) {
        return RouteMangled.verticalScrollDefault(modifier, state, false, null, false, 14, null);
    }

    /** m9.x_2.H: rememberScrollState() with the initial value left default. */
    public static androidx.compose.foundation.ScrollState rememberScrollState(androidx.compose.runtime.Composer composer) {
        return androidx.compose.foundation.ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
