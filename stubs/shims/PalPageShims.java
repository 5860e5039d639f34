// Shims (GUIDE.md §4.4) for the pal pages and the import save (app/ui2/SaveSelectionsJob.kt,
// DeleteWarningContent.kt): R8's shortened joinToString$default and its outlined three-part string
// concatenation. Real code; stubs/obf.map points each member here.
package shims;

public final class PalPageShims {
    private PalPageShims() {
    }

    /**
     * m9.l_2.t0: joinToString(separator, prefix, postfix, transform) with the always-default limit
     * and truncated dropped; mask keeps the original bits (1 separator, 2 prefix, 4 postfix,
     * 32 transform).
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** app.ui2.CanvasRestorer.concat: R8's outlined concatenation of three texts. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
