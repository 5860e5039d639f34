/*
 * Gathers the pal's settings during onboarding. Every editor writes through the private change
 * helper, which replaces the stored PalPrefs and then re-arms the care reminders. Most editors
 * draw from the appState snapshot their caller passes in and show some sections only while a
 * switch is on. PlacesSummary instead collects the settings flow itself, and PlacesPicker uses a
 * remembered flag to swap its scaffold for the app list.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.AppFilter
import app.model.SocialMode
import app.pal.PalPrefs
import app.reminder.rearmCareReminders
import app.services.AppServices
import com.teldalix.screenpals.PalsApp

// The editors inside the onboarding steps (OnboardingSteps.kt). Each change goes straight to the
// settings store; a time row hands its title, current minutes and setter to onPickTime, which opens
// EditTimeDialog below the step.

private fun PalsApp.change(edit: (PalPrefs) -> PalPrefs) {
    // updateSettings hands over the stored value untyped, so it is cast to PalPrefs before the
    // edit builds the replacement copy.
    appSettings.updateSettings { edit(it as PalPrefs) }
    // Every editor below writes through this helper, so each change is followed by re-arming the
    // care reminders; a direct updateSettings call would skip that step.
    rearmCareReminders()
}

@Composable
private fun NextButton(onNext: () -> Unit) {
    // Ends every onboarding step; moving on is left entirely to the caller's onNext.
    Button(onNext, Modifier.fillMaxWidth().padding(top = 12.dp)) { Text("Next") }
}

/** Eye rests on social apps: on or off, and after how many minutes. */
@Composable
fun RestBreakSettings(app: PalsApp, appState: PalPrefs, palName: String, onNext: () -> Unit) {
    SwitchRow(
        "Rest my eyes on social apps",
        "After a while on Instagram, Facebook, Snapchat or LinkedIn, $palName rubs their eyes and asks you to close yours for a minute.",
        appState.restOn,
    ) { on -> app.change { it.copy(restOn = on) } }
    // The delay choices and the usage access card show only while rests are on; turning rests off
    // keeps restAfter stored.
    if (appState.restOn) {
        SectionLabel("After")
        // Each pair is the stored minutes and the shown label, e.g. tapping "1h" stores restAfter
        // = 60.
        ChoiceRow(
            listOf(10 to "10m", 15 to "15m", 20 to "20m", 30 to "30m", 45 to "45m", 60 to "1h"),
            appState.restAfter,
        ) { minutes -> app.change { it.copy(restAfter = minutes) } }
        usageAccessCard("Needs Usage access to know when Instagram or Facebook is open.")
    }
    NextButton(onNext)
}

/** Breakfast, lunch and dinner: each switched on or off, each with its time. */
@Composable
fun MealTimesEditor(app: PalsApp, appState: PalPrefs, onPickTime: (String, Int, (Int) -> Unit) -> Unit, onNext: () -> Unit) {
    // The switch writes breakfastOn. Tapping the time hands onPickTime the title and the current
    // minutes, and its setter stores the confirmed value in breakfastAt.
    ReminderRow("Breakfast 🍳", appState.breakfastOn, appState.breakfastAt, { on -> app.change { it.copy(breakfastOn = on) } }) {
        onPickTime("Breakfast", appState.breakfastAt) { m -> app.change { it.copy(breakfastAt = m) } }
    }
    ReminderRow("Lunch 🍛", appState.lunchOn, appState.lunchAt, { on -> app.change { it.copy(lunchOn = on) } }) {
        onPickTime("Lunch", appState.lunchAt) { m -> app.change { it.copy(lunchAt = m) } }
    }
    ReminderRow("Dinner 🍲", appState.dinnerOn, appState.dinnerAt, { on -> app.change { it.copy(dinnerOn = on) } }) {
        onPickTime("Dinner", appState.dinnerAt) { m -> app.change { it.copy(dinnerAt = m) } }
    }
    NextButton(onNext)
}

/** Water reminders: on or off, how often, and the hours they may come in. */
@Composable
fun WaterBreakSettings(app: PalsApp, appState: PalPrefs, onPickTime: (String, Int, (Int) -> Unit) -> Unit, onNext: () -> Unit) {
    SwitchRow("Remind me to drink water", "Right on your screen, with a gentle buzz", appState.waterOn) { on ->
        app.change { it.copy(waterOn = on) }
    }
    if (appState.waterOn) {
        SectionLabel("Every")
        // Values are minutes, so "1½h" stores waterEvery = 90.
        ChoiceRow(listOf(30 to "30m", 45 to "45m", 60 to "1h", 90 to "1½h", 120 to "2h"), appState.waterEvery) { m ->
            app.change { it.copy(waterEvery = m) }
        }
        SectionLabel("Only between")
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Both buttons take weight 1f, so they split the row's width evenly.
            TimeButton("From", appState.waterFrom, Modifier.weight(1f)) {
                onPickTime("Water breaks from", appState.waterFrom) { m -> app.change { it.copy(waterFrom = m) } }
            }
            TimeButton("Until", appState.waterTo, Modifier.weight(1f)) {
                onPickTime("Water breaks until", appState.waterTo) { m -> app.change { it.copy(waterTo = m) } }
            }
        }
        // Equal times leave no window for a reminder.
        if (appState.waterFrom == appState.waterTo) {
            // This is only a warning: equal times are still saved as picked.
            Text(
                "Pick two different times to get water reminders.",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    NextButton(onNext)
}

/** A time of day picked on a clock; confirming hands back minutes after midnight. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditTimeDialog(title: String, minutes: Int, onConfirm: (Int) -> Unit, onDismiss: () -> Unit) {
    // Splits minutes after midnight into the dial's hour and minute, e.g. 450 gives 7 and 30. The
    // % 24 keeps values of 1440 or more in range, and is24Hour = false shows an AM/PM dial.
    val clock = rememberTimePickerState(minutes / 60 % 24, minutes % 60, is24Hour = false)
    // OK rebuilds the minutes, e.g. 19:30 gives 19 * 60 + 30 = 1170. Cancel and an outside tap
    // both call onDismiss without a value.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(clock.hour * 60 + clock.minute) }) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text(title) },
        text = { TimePicker(clock) },
    )
}

/** Where the pal joins you now, read from the settings, with a way to change it. */
@Composable
fun PlacesSummary(palName: String, onEditPlaces: () -> Unit, onNext: () -> Unit) {
    val app = AppServices.from(LocalContext.current)
    // Collecting here makes the summary recompose whenever any editor writes the store, rather
    // than relying on a passed-in snapshot.
    val prefs by app.appSettings.settingsState.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("🏠 Home screen: " + if (prefs.onHome) "yes" else "no", style = MaterialTheme.typography.bodyLarge)
        Text(
            "📱 Inside apps: " + when {
                // HIDE is checked first, so appsPicked matters only when apps are not hidden.
                prefs.inApps == AppFilter.HIDE -> "none"
                prefs.appsPicked -> "the apps you pick"
                else -> "all apps"
            },
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            "🎬 Social & video apps: " + when (prefs.inSocial) {
                SocialMode.TINY -> "tiny"
                SocialMode.SAME -> "normal size"
                SocialMode.HIDE -> "hidden"
            },
            style = MaterialTheme.typography.bodyLarge,
        )
        OutlinedButton(onEditPlaces, Modifier.fillMaxWidth()) { Text("Change where $palName shows") }
        NextButton(onNext)
    }
}

/** The places themselves: the "where" settings, closed with Done; "apps" opens the list of apps. */
@Composable
fun PlacesPicker(onDone: () -> Unit) {
    val name = palName()
    // Remembered only for this composition; leaving the step resets it to false.
    var showApps by remember { mutableStateOf(false) }
    if (showApps) {
        // The app list replaces the whole scaffold, and its back callback clears the flag. The
        // return keeps the scaffold from composing alongside it.
        PalsScreens.CanVisitScreen(z9.a_2 { showApps = false }, currentComposer as r0.o_2, 0)
        return
    }
    PalsScreens.showTitledScaffold(
        title = "Where $name shows",
        onBack = onDone,
        content = {
            PalsScreens.userAccess(name, onApps = { showApps = true }, showLockScreen = false)
            Button(onDone, Modifier.fillMaxWidth()) { Text("Done") }
        },
    )
}
