/*
 * Immutable value made of three settings, show, alpha and through, with equals, hashCode and
 * toString that cover all three.
 */
package app.overlay;

import app.lambdas.HashUtil;

public final class Look {
    public final boolean show;
    public final float alpha;
    public final boolean through;

    public Look(boolean show, float alpha, boolean through) {
        this.show = show;
        this.alpha = alpha;
        this.through = through;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Look)) {
            return false;
        }
        Look look = (Look) obj;
        // Float.compare treats two NaN alphas as equal and 0.0 as different from -0.0, unlike ==,
        // which keeps equals in line with the hash.
        return this.show == look.show && Float.compare(this.alpha, look.alpha) == 0 && this.through == look.through;
    }

    @Override
    public final int hashCode() {
        // The hash is built step by step: show's hash times 31 is folded with alpha by
        // HashUtil.hashFloat, and through's hash is added last.
        int showHash = Boolean.hashCode(this.show) * 31;
        int alphaHash = HashUtil.hashFloat(this.alpha, showHash, 31);
        return Boolean.hashCode(this.through) + alphaHash;
    }

    @Override
    public final String toString() {
        return "Look(show=" + this.show + ", alpha=" + this.alpha + ", through=" + this.through + ")";
    }
}
