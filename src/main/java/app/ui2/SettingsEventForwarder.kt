package app.ui2

import app.model.ScreenArea
import app.pal.PalPrefs
import app.reminder.rearmCareReminders
import com.teldalix.screenpals.PalsApp

/**
 * A settings row's picked value, saved to the setting its [code] names: 19 and 17 the start and end
 * of the water-break hours, 21, 20 and 18 the breakfast, lunch and dinner times (minutes after
 * midnight); 27 where the pal roams, 28 speech bubbles, 29 reacting to the open app.
 */
class SettingsEventForwarder(private val app: PalsApp, private val code: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        app.appSettings.updateSettings {
            val settings = it as PalPrefs
            when (code) {
                17 -> settings.copy(waterTo = value as Int)
                18 -> settings.copy(dinnerAt = value as Int)
                19 -> settings.copy(waterFrom = value as Int)
                20 -> settings.copy(lunchAt = value as Int)
                21 -> settings.copy(breakfastAt = value as Int)
                27 -> settings.copy(area = value as ScreenArea)
                28 -> settings.copy(talk = value as Boolean)
                else -> settings.copy(reactToApps = value as Boolean)
            }
        }
        // The reminders are set again from the new settings (one's switch, time or hours may have changed).
        app.rearmCareReminders()
    }
}
