/*
 * Holds one colour theme as final values and gives it value equality: two Palette objects are
 * equal only when every field matches. The two long colours are compared through k1.w_2.c and
 * printed through k1.w_2.i.
 */
package app.ui2;

/**
 * Seven Hue sets, two long colors and a dark flag. equals, hashCode and toString all cover
 * these same ten fields, so a new field must be added to all three.
 */
public final class Palette {
    public final Hue berry;
    public final boolean dark;
    public final Hue grape;
    public final Hue leaf;
    public final long line;
    public final long muted;
    public final Hue plain;
    public final Hue sky;
    public final Hue sun;
    public final Hue tangerine;

    /**
     * Parameters come in a different order from the field declarations, and the seven Hue
     * parameters share one type, so swapping two still compiles; callers must keep the leaf, sky,
     * grape, sun, berry, tangerine, plain order.
     */
    public Palette(Hue leaf, Hue sky, Hue grape, Hue sun, Hue berry, Hue tangerine, Hue plain, long line, long muted, boolean dark) {
        this.leaf = leaf;
        this.sky = sky;
        this.grape = grape;
        this.sun = sun;
        this.berry = berry;
        this.tangerine = tangerine;
        this.plain = plain;
        this.line = line;
        this.muted = muted;
        this.dark = dark;
    }

    @Override
    public final boolean equals(Object obj) {
        // Checks stop at the first mismatch; a non-Palette argument, including null, returns false
        // because instanceof is false for null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Palette)) {
            return false;
        }
        Palette other = (Palette) obj;
        if (!this.leaf.equals(other.leaf)) {
            return false;
        }
        if (!this.sky.equals(other.sky)) {
            return false;
        }
        if (!this.grape.equals(other.grape)) {
            return false;
        }
        if (!this.sun.equals(other.sun)) {
            return false;
        }
        if (!this.berry.equals(other.berry)) {
            return false;
        }
        if (!this.tangerine.equals(other.tangerine)) {
            return false;
        }
        if (!this.plain.equals(other.plain)) {
            return false;
        }
        if (!k1.w_2.c(this.line, other.line)) {
            return false;
        }
        if (!k1.w_2.c(this.muted, other.muted)) {
            return false;
        }
        if (this.dark != other.dark) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each Hue hash is added to the running total and multiplied by 31, so field order
        // matters: with every Hue hash equal to 1 the steps give 31, 992, 30783 and so on,
        // wrapping on int overflow.
        int hash1 = leaf.hashCode() * 31;
        int hash2 = (sky.hashCode() + hash1) * 31;
        int hash3 = (grape.hashCode() + hash2) * 31;
        int hash4 = (sun.hashCode() + hash3) * 31;
        int hash5 = (berry.hashCode() + hash4) * 31;
        int hash6 = (tangerine.hashCode() + hash5) * 31;
        int hash7 = (plain.hashCode() + hash6) * 31;
        int colorStable = k1.w_2.h;
        int withColors = a0.q_2.e(a0.q_2.e(hash7, 31, this.line), 31, this.muted);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the dark flag changes the
        // result even when every other field matches.
        return Boolean.hashCode(dark) + withColors;
    }

    @Override
    public final String toString() {
        String lineText = k1.w_2.i(line);
        String mutedText = k1.w_2.i(muted);
        return "Palette(leaf=" + leaf + ", sky=" + sky + ", grape=" + grape + ", sun=" + sun + ", berry=" + berry + ", tangerine=" + tangerine
                + ", plain=" + plain + ", line=" + lineText + ", muted=" + mutedText + ", dark=" + dark + ")";
    }
}
