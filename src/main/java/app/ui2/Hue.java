/*
 * Immutable value holder for five long values, with field-by-field equality, a hash that combines
 * all five, and a readable text form.
 */
package app.ui2;

/**
 * Five theme colours, each held as a packed colour value: {@code face}, {@code lip},
 * {@code soft}, {@code on} and {@code ink}.
 */
public final class Hue {
    public final long face;
    public final long lip;
    public final long soft;
    public final long on;
    public final long ink;

    public Hue(
            long face, long lip, long soft, long on, long ink) {
        this.face = face;
        this.lip = lip;
        this.soft = soft;
        this.on = on;
        this.ink = ink;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Hue)) return false;
        Hue that = (Hue) o;
        // Each field is compared through k1.w_2.c rather than ==, in declaration order, and the
        // method returns false at the first mismatch.
        if (!k1.w_2.c(this.face, that.face)) return false;
        if (!k1.w_2.c(this.lip, that.lip)) return false;
        if (!k1.w_2.c(this.soft, that.soft)) return false;
        if (!k1.w_2.c(this.on, that.on)) return false;
        if (!k1.w_2.c(this.ink, that.ink)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = k1.w_2.h;
        // Starts from face's Long.hashCode times 31, then passes the running value with 31 and
        // each of lip, soft and on through a0.q_2.e. Ink's Long.hashCode is added last without a
        // further multiply.
        int _hash_ = a0.q_2.e(a0.q_2.e(a0.q_2.e(Long.hashCode(this.face) * 31, 31, this.lip), 31, this.soft), 31, this.on);
        return Long.hashCode(this.ink) + _hash_;
    }

    @Override
    public final String toString() {
        // Each value is turned to text by k1.w_2.i before being joined into the form Hue(face=...,
        // lip=..., soft=..., on=..., ink=...).
        String faceText = k1.w_2.i(this.face);
        String lipText = k1.w_2.i(this.lip);
        String softText = k1.w_2.i(this.soft);
        String onText = k1.w_2.i(this.on);
        String inkText = k1.w_2.i(this.ink);
        return a0.q_2.r(a0.q_2.t("Hue(face=", faceText, ", lip=", lipText, ", soft=").append(softText).append(", on=").append(onText)
                .append(", ink="), inkText, ")");
    }
}
