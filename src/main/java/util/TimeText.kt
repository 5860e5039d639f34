package util

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Minutes after midnight as the settings show them, e.g. 1230 as "8:30 PM". */
object TimeText {
    private val clock = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)

    // Values past a day wrap around, so 1500 reads "1:00 AM".
    @JvmStatic
    fun format(minutes: Int): String = LocalTime.of(Math.floorMod(minutes, 1440) / 60, Math.floorMod(minutes, 60)).format(clock)
}
