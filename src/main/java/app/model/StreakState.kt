package app.model

/**
 * The reels-goal streak: days kept in a row, the best run, the last day checked (ISO date, null
 * before the first check) and the kept days (ISO dates, latest last).
 */
data class StreakState(
    val current: Int = 0,
    val best: Int = 0,
    val lastDay: String? = null,
    val kept: List<String> = emptyList(),
)
