package app.ui2

import app.overlay.StateTransform
import app.pal.PalPrefs
import app.reminder.rearmCareReminders
import com.teldalix.screenpals.PalsApp

/**
 * A switch or choice of the settings cards (PalsScreensContent); [code] names the setting: 1 the
 * user's own messages (ConfigCopier 4: turning them on turns speech on too), 25 the water
 * reminder, 26 its interval in minutes.
 */
class AppSettingAction(private val app: PalsApp, private val code: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        app.appSettings.updateSettings {
            when (code) {
                1 -> ConfigCopier(4, value as Boolean)(it)
                25 -> (it as PalPrefs).copy(waterOn = value as Boolean)
                else -> StateTransform(value as Int, 6)(it)
            }
        }
        // The reminders are set again from the new settings (one's switch, time or hours may have changed).
        app.rearmCareReminders()
    }
}
