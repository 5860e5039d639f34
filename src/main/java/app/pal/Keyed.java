package app.pal;

/** Anything identified by a stable string key. */
public interface Keyed {
    /**
     * Only the key is required; this interface defines no equality based on it.
     */
    String getKey();
}
