/*
 * Value type for an app version holding versionCode, versionName and notes, with equals, hashCode
 * and toString over all three.
 */
package app.pal;

import java.util.ArrayList;

/** The latest app version with its notes. */
public final class LatestVersion {
    public final String versionName;
    public final int versionCode;
    public final ArrayList notes;

    /**
     * The constructor takes versionCode first, while the fields list versionName first, so callers
     * must pass the int before the name.
     */
    public LatestVersion(int versionCode, String versionName, ArrayList notes) {
        super();
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.notes = notes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatestVersion)) return false;
        LatestVersion other = (LatestVersion) o;
        // None of versionName or notes may be null, since both are compared with their own equals.
        return this.versionName.equals(other.versionName)
                && this.versionCode == other.versionCode
                && this.notes.equals(other.notes);
    }

    @Override
    public final int hashCode() {
        // versionName's hash times 31 is folded with versionCode by the int helper, and the hash
        // of notes is then added to that result.
        return this.notes.hashCode()
                + app.hash.HashUtil.addIntHash(this.versionCode, this.versionName.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Latest(versionName=" + this.versionName
                + ", versionCode=" + this.versionCode
                + ", notes=" + this.notes
                + ")";
    }
}
