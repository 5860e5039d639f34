package composables

/** Passes the negation of [snapshot] to [setState] when invoked. */
class NegatedCallback(
    private val setState: (Boolean) -> Any?,
    private val snapshot: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Both kinds do the same thing, and every call passes the same value, !snapshot.
        when (kind) {
            0 -> setState(!snapshot)
            else -> setState(!snapshot)
        }
    }
}
