package app.pal

import java.time.LocalDate

/** One day of the weekly report. */
data class WeekDay(
    val date: LocalDate,
    @JvmField val water: Int,
    @JvmField val phoneMin: Int?,
    val reelMin: Int?,
    val steps: Int?,
)
