package app.ui2

import app.model.BreakType
import app.pal.CareDay

class ItemIconLambda(
    // Day state supplying the water entries and meal times.
    private val state: CareDay,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /** Kind 0: water slot symbol for an index; otherwise the label for a meal [BreakType]. */
    override fun invoke(dispatch: Any?): Any? =
        when (kind) {
            // Slots with an index below water.size get the filled symbol, e.g. 3 entries fill
            // slots 0 to 2.
            0 -> if ((dispatch as Int) < state.water.size) "\uD83E\uDD5B" else "○"
            else -> { val b: BreakType = dispatch as BreakType; mealLabel(b, state.mealTime(b)) }
        }
}

/** A meal's emoji (the last word of its reminder title) with "✓" once logged, else "–": "🍳 ✓". */
internal fun mealLabel(type: BreakType, loggedAt: Long?): String =
    type.title.substringAfterLast(' ') + if (loggedAt != null) " ✓" else " –"
