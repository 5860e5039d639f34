package colony.detect

import app.aijob.SortComparator

/**
 * ActivityBatcher's two orders: [kind] 0 sorts acts in the act order (SortComparator(0), idle
 * first); any other kind sorts its rows by their first act in that order.
 */
class IndexedComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> actOrder.compare(a, b)
        else -> actOrder.compare((a as List<*>).first(), (b as List<*>).first())
    }

    private companion object {
        val actOrder = SortComparator(0)
    }
}
