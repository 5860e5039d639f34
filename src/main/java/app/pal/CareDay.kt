package app.pal

import app.model.BreakType

/**
 * One day's care entries, as epoch-ms ticks.
 */
data class CareDay(
    val water: List<Long>,
    val breakfast: Long?,
    val lunch: Long?,
    val dinner: Long?,
    val rests: List<Long>,
    val waterSkipped: Int,
    val skippedMeals: Set<BreakType>,
) {
    /**
     * Ranges 0..3 and counts only logged meals, not skipped ones.
     */
    val mealCount: Int get() = listOfNotNull(breakfast, lunch, dinner).size

    /** How many entries the day logged: water ticks, meals and eye rests (skips not counted). */
    fun count(): Int = water.size + mealCount + rests.size

    /**
     * Non-meal kinds such as water or rest have no single time and give null.
     */
    fun mealTime(kind: BreakType): Long? = when (kind) {
        BreakType.BREAKFAST -> breakfast
        BreakType.LUNCH -> lunch
        BreakType.DINNER -> dinner
        else -> null
    }
}
