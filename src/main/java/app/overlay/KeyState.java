/*
 * Carries no fields: every KeyState equals every other, all hash to 0, and toString prints fixed
 * null fields.
 */
package app.overlay;

public final class KeyState {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof KeyState);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "KeyState(top=null, field=null, app=null)";
    }
}
