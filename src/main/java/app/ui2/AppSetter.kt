package app.ui2

import app.pal.PalPrefs
import app.reminder.rearmCareReminders
import com.teldalix.screenpals.PalsApp

/**
 * A settings switch or choice; [code] names the setting the picked value is saved to: 4, 6 and 7
 * the breakfast, lunch and dinner reminders, 18 the screenshot hide button, 20 its seconds;
 * 0 sleep at night, 17 and 16 its bedtime and wake time, 1 the ball on the home screen, 2 its game,
 * 3 coming back after a restart, 5 and 10 the eye rest and its minutes, 11, 12 and 15 the
 * breakfast, lunch and dinner times, 19 and 14 the water-break hours, 13 the reminder sound.
 */
class AppSetter(private val app: PalsApp, private val code: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        app.appSettings.updateSettings {
            val settings = it as PalPrefs
            when (code) {
                0 -> settings.copy(sleepAtNight = value as Boolean)
                1 -> settings.copy(ballOnHome = value as Boolean)
                2 -> settings.copy(ballGame = value as String)
                3 -> settings.copy(startOnBoot = value as Boolean)
                4 -> settings.copy(breakfastOn = value as Boolean)
                5 -> settings.copy(restOn = value as Boolean)
                6 -> settings.copy(lunchOn = value as Boolean)
                7 -> settings.copy(dinnerOn = value as Boolean)
                10 -> settings.copy(restAfter = value as Int)
                11 -> settings.copy(breakfastAt = value as Int)
                12 -> settings.copy(lunchAt = value as Int)
                13 -> settings.copy(sound = value as Boolean)
                14 -> settings.copy(waterTo = value as Int)
                15 -> settings.copy(dinnerAt = value as Int)
                16 -> settings.copy(sleepTo = value as Int)
                17 -> settings.copy(sleepFrom = value as Int)
                18 -> settings.copy(shotHide = value as Boolean)
                19 -> settings.copy(waterFrom = value as Int)
                else -> settings.copy(shotSeconds = value as Int)
            }
        }
        // The reminders are set again from the new settings (one's switch, time or hours may have changed).
        app.rearmCareReminders()
    }
}
