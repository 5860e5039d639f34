// Shims (GUIDE.md §4.4) for the overlay menu (app.overlay.OverlayAction): real code where R8
// changed a member's shape; stubs/obf.map points each one here.
package shims;

public final class OverlayShims {
    private OverlayShims() {
    }

    /** m9.m_2.Z: a collection's size, or 10 for any other iterable (R8 dropped the default). */
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : 10;
    }
}
