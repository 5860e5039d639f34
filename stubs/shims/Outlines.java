// Shims (GUIDE.md §4.4): R8 outlines, i.e. code R8 moved out of project methods into shared
// helpers of a0.q_2. Real code; stubs/obf.map points each outline here.
package shims;

public final class Outlines {
    private Outlines() {
    }

    /** a0.q_2.e: one step of a data-class hashCode, (hash + hash of the packed value) * factor. */
    public static int hashStep(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** hashing.HashUtil.combine, app.hash.HashUtil.addIntHash: the same step for an int field. */
    public static int intHashStep(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    /** a0.q_2.t: a StringBuilder holding the five parts. */
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** a0.q_2.r: appends the last two parts and gives the text. */
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /**
     * k1.w_2.h: R8's $r8$clinit field of Color, read only so that Color's static initializer has
     * run; nothing writes it, so it reads 0.
     */
    public static int colorClassInit() {
        Object companion = androidx.compose.ui.graphics.Color.Companion;
        return 0;
    }
}
