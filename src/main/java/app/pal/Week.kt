/*
 * Holds one week's day records and goals, and recomputes averages, totals and goal-met day counts
 * from the days' nullable entries on every call.
 */
package app.pal

data class Week(
	@JvmField val days: ArrayList<WeekDay>,
	val reelGoal: Int,
	val stepGoal: Int,
	val lastWater: Int?,
	val lastPhoneAvg: Int?,
) {
	// Values picked from the days' recorded entries, null when no day has one
	val phoneAvg: Int?
		get() = days.mapNotNull { it.phoneMin }
			.takeIf { it.isNotEmpty() }?.average()?.toInt()

	/**
	 * Truncates toward zero: entries 10 and 15 average 12.5, which becomes 12.
	 */
	val reelAvg: Int?
		get() = days.mapNotNull { it.reelMin }
			.takeIf { it.isNotEmpty() }?.average()?.toInt()

	// Week-level summary values
	fun countDaysReelsWithinGoal() = days.takeIf { it.isNotEmpty() }
		?.count { it.reelMin.let { m -> m != null && m <= reelGoal } } ?: 0

	/**
	 * A day with null steps counts as 0.
	 */
	fun countDaysStepsAtLeastGoal() = days.takeIf { it.isNotEmpty() }
		?.count { (it.steps ?: 0) >= stepGoal } ?: 0

	/**
	 * Null when no day has positive steps.
	 */
	fun sumSteps() = days.mapNotNull { it.steps }.takeIf { l -> l.any { it > 0 } }?.sum()

	fun sumWater() = days.sumOf { it.water }

	fun countDaysAtLeastEightWater() = days.takeIf { it.isNotEmpty() }
		?.count { it.water >= 8 } ?: 0
}
