// Shims (GUIDE.md §4.4): kotlin-stdlib collection functions whose arguments R8 reordered (the count
// first), as colony.detect.ActivityBatcher calls them through collections.ListUtils.
package shims;

public final class ListShims {
    private ListShims() {
    }

    /** collections.ListUtils.chunked: Iterable.chunked(size), with the size passed first. */
    public static java.util.List chunked(int size, Iterable items) {
        return kotlin.collections.CollectionsKt.chunked(items, size);
    }

    /** collections.ListUtils.drop: Iterable.drop(n), with n passed first. */
    public static java.util.List drop(int n, Iterable items) {
        return kotlin.collections.CollectionsKt.drop(items, n);
    }
}
