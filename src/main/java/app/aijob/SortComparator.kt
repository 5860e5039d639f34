/*
 * Orders values in one of several ways chosen by kind. Status keys sort by their index in
 * ActivityStatuses.statusKeys, app labels sort ignoring case, Pair values sort by their Long
 * second in descending order, shop plans sort by position, and map entries sort by key.
 */
package app.aijob

import app.pal.ShopPlan
import app.model.ActivityStatuses
import app.ui2.AppInfo
import java.util.Locale

class SortComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o: Any?, o1: Any?): Int = when (kind) {
        // Both "idle" and unlisted keys map to -1, so they sort before every listed status.
        0 -> compareValues(
            (o as String).takeUnless { it == "idle" }?.let { ActivityStatuses.statusKeys.indexOf(it) } ?: -1,
            (o1 as String).takeUnless { it == "idle" }?.let { ActivityStatuses.statusKeys.indexOf(it) } ?: -1
        )

        // Kind 1 compared an order that no app class has, and nothing asks for it.

        2 -> compareValues(
            (o as AppInfo).label.lowercase(Locale.ROOT),
            (o1 as AppInfo).label.lowercase(Locale.ROOT)
        )

        // The arguments are swapped so larger values come first. Because compareValues ranks null
        // lowest, null seconds go last.
        3 -> compareValues(
            (o1 as Pair<*, *>).second as Long?,
            (o as Pair<*, *>).second as Long?
        )

        4 -> compareValues(
            (o as ShopPlan).position,
            (o1 as ShopPlan).position
        )

        5 -> compareValues(
            (o1 as Pair<*, *>).second as Long?,
            (o as Pair<*, *>).second as Long?
        )

        else -> {
            val first = o as Map.Entry<*, *>
            val second = o1 as Map.Entry<*, *>
            (first.key as Comparable<Any?>).compareTo(second.key)
        }
    }
}
