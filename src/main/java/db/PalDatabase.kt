package db

import android.content.Context
import app.pal.CareLog
import app.pal.Pal
import app.pal.PalRepository
import app.pal.StepCounter

/**
 * What the home-screen widget reads, from the stores the app already keeps: the chosen pal (the
 * "palId" setting and the pal list), today's steps and today's water. There is no database; each
 * [get] reads the stores afresh, so a widget update sees what the app wrote last.
 */
class PalDatabase private constructor(context: Context) {

    private val settings = context.getSharedPreferences("screen_pals", Context.MODE_PRIVATE)
    private val pals = PalRepository(context)
    private val steps = StepCounter(context)
    private val careLog = CareLog(context)

    fun palDao() = PalDao()

    inner class PalDao {
        /** The active pal; an unknown or removed id gives the first built-in pal, as Home and the overlay do. */
        fun activePal(): Pal =
            pals.find(settings.getString("palId", null) ?: "puppy") ?: PalRepository.defaultPals.first()

        fun stepsToday(): Int = steps.steps.value

        fun waterToday(): Int = careLog.today().water.size
    }

    companion object {
        fun get(context: Context) = PalDatabase(context.applicationContext)
    }
}
