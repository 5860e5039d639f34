/*
 * Checks CareLog's record for today. Water entries add up, a logged lunch is kept, and an alarm
 * adds no water. Undoing water removes only water entries and does nothing once none are left.
 */
package app.pal

import androidx.test.core.app.ApplicationProvider
import app.model.BreakType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CareLogTest {
    @Test fun waterIsLoggedAndTheLastOneUndone() {
        val log = CareLog(ApplicationProvider.getApplicationContext())
        CareLog.recordEntry(log, BreakType.WATER)
        CareLog.recordEntry(log, BreakType.WATER)
        CareLog.recordEntry(log, BreakType.LUNCH)
        CareLog.recordEntry(log, BreakType.ALARM)
        assertEquals(2, log.today().water.size)
        assertNotNull(log.today().lunch)
        log.undoLastWater()
        log.undoLastWater()
        // A third undo finds no water left, changes nothing, and leaves lunch in place.
        log.undoLastWater()
        assertEquals(0, log.today().water.size)
        assertNotNull(log.today().lunch)
    }
}
