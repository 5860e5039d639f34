package app.model

/**
 * The reels-goal streak kept by StreakTracker: the current run of days within the goal, the best
 * run, the last day checked (ISO date, null before the first check) and the kept days.
 */
data class StreakState(
    val current: Int = 0,
    val best: Int = 0,
    val lastDay: String? = null,
    val kept: List<String> = emptyList(),
)
