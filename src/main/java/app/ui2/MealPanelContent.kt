/*
 * Renders one of two reminder settings panels, picked by kind in invoke. Every toggle or choice
 * writes a copied PalPrefs through app.appSettings.updateSettings and then calls
 * app.rearmCareReminders so the scheduled reminders follow the new values. Each time row or button
 * opens a MealTimeSelector remembered per state and app; the last argument differs per row (2 to 4
 * for meals, 0 and 1 for the water window). Every read casts state.value to PalPrefs, so it must
 * hold one.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.PalPrefs
import app.reminder.rearmCareReminders
import com.teldalix.screenpals.PalsApp

// Settings panel bodies: [kind] 0 shows the three meal reminders, any other
// kind the water reminder with its interval and its time window.
class MealPanelContent(
	private val state: r0.a2_2,
	private val app: PalsApp,
	private val navigation: r0.w0_2,
	private val messages: r0.s0_2,
	private val kind: Int
) {
    @Composable
    private fun mealTimes(panel: x.u_2) {
        // Each meal row reads its on flag and time from the current prefs; the selector is
        // remembered with keys state and app, so recomposition reuses it until either changes.
        ReminderRow("Breakfast 🍳", (state.value as PalPrefs).breakfastOn, (state.value as PalPrefs).breakfastAt, { on -> app.appSettings.updateSettings { (it as PalPrefs).copy(breakfastOn = on) }; app.rearmCareReminders() }, remember(state, app) { MealTimeSelector(state, app, navigation, messages, 2) as () -> Unit })
        HorizontalDivider()
        ReminderRow("Lunch 🍛", (state.value as PalPrefs).lunchOn, (state.value as PalPrefs).lunchAt, { on -> app.appSettings.updateSettings { (it as PalPrefs).copy(lunchOn = on) }; app.rearmCareReminders() }, remember(state, app) { MealTimeSelector(state, app, navigation, messages, 3) as () -> Unit })
        HorizontalDivider()
        ReminderRow("Dinner 🍲", (state.value as PalPrefs).dinnerOn, (state.value as PalPrefs).dinnerAt, { on -> app.appSettings.updateSettings { (it as PalPrefs).copy(dinnerOn = on) }; app.rearmCareReminders() }, remember(state, app) { MealTimeSelector(state, app, navigation, messages, 4) as () -> Unit })
    }

    @Composable
    private fun waterAndTimes(panel: x.u_2) {
        // The interval and window controls below only appear while waterOn is true.
        SwitchRow("Remind me to drink water", "Right on your screen, with a gentle buzz", (state.value as PalPrefs).waterOn, { on -> app.appSettings.updateSettings { (it as PalPrefs).copy(waterOn = on) }; app.rearmCareReminders() })
        if ((state.value as PalPrefs).waterOn) {
            SectionLabel("Every")
            // Values are minutes, so picking "1½h" stores waterEvery = 90.
            ChoiceRow(listOf(30 to "30m", 45 to "45m", 60 to "1h", 90 to "1½h", 120 to "2h"), (state.value as PalPrefs).waterEvery, { minutes -> app.appSettings.updateSettings { (it as PalPrefs).copy(waterEvery = minutes) }; app.rearmCareReminders() })
            SectionLabel("Only between")
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // Both buttons take weight 1f, so they split the row width equally after the 10dp
                // gap.
                TimeButton("From", (state.value as PalPrefs).waterFrom, Modifier.weight(1f), remember(state, app) { MealTimeSelector(state, navigation, app, messages, 0) as () -> Unit })
                TimeButton("Until", (state.value as PalPrefs).waterTo, Modifier.weight(1f), remember(state, app) { MealTimeSelector(state, navigation, app, messages, 1) as () -> Unit })
            }
        }
    }

    @Composable
    operator fun invoke(p1: x.u_2) {
        // Only kind 0 gives the meal panel; every other value, negative included, gives the water
        // panel.
        when (kind) {
            0 -> mealTimes(p1)
            else -> waterAndTimes(p1)
        }
    }
}
