/*
 * Checks Week's sums, averages and day counts over two days, one of which has no step reading.
 */
package app.pal

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class WeekTest {
    @Test fun weekSumsAndCountsItsDays() {
        val today = LocalDate.now()
        val week = Week(
            arrayListOf(
                WeekDay(today.minusDays(1), water = 9, phoneMin = 200, reelMin = 20, steps = 7000),
                WeekDay(today, water = 3, phoneMin = 100, reelMin = 45, steps = null),
            ),
            reelGoal = 30, stepGoal = 6000, lastWater = 10, lastPhoneAvg = 180,
        )
        assertEquals(12, week.sumWater())
        assertEquals(1, week.countDaysAtLeastEightWater())
        assertEquals(150, week.phoneAvg)
        // (20 + 45) / 2 is 32.5 and the expected value is 32, so the average is truncated to a
        // whole number. The day with null steps counts toward neither the step sum nor the goal
        // count.
        assertEquals(32, week.reelAvg)
        assertEquals(1, week.countDaysReelsWithinGoal())
        assertEquals(7000, week.sumSteps())
        assertEquals(1, week.countDaysStepsAtLeastGoal())
    }
}
