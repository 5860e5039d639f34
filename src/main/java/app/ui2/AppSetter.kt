package app.ui2

import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/**
 * A settings switch or choice; [code] names the setting the picked value is saved to: 4, 6 and 7
 * the breakfast, lunch and dinner reminders, 18 the screenshot hide button, 20 its seconds.
 */
class AppSetter(private val app: PalsApp, private val code: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        app.appSettings.updateSettings {
            val settings = it as PalPrefs
            when (code) {
                4 -> settings.copy(breakfastOn = value as Boolean)
                6 -> settings.copy(lunchOn = value as Boolean)
                7 -> settings.copy(dinnerOn = value as Boolean)
                18 -> settings.copy(shotHide = value as Boolean)
                else -> settings.copy(shotSeconds = value as Int)
            }
        }
    }
}
