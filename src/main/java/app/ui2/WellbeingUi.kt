/*
 * Draws the Wellbeing tab in Compose. WellbeingScreen keeps the chosen tab as a saveable string
 * state behind two chips, and TabContent hands it to todayTab or weekTab. TabContent first gathers
 * what both pages need: the services, the settings, the chosen pal, usage access and today's care
 * log. The care log's change counter keys the remembered reads, so logging or undoing an entry
 * reloads today, the week report and the earlier days. resumeCount keys the usage access check and
 * today's usage load. wellbeingContent and WeekContent reuse TabContent with a fixed tab and no
 * chips.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.pal.CareDay
import app.pal.PalPrefs
import app.pal.Week
import app.ui.ScreenContentLambda
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.time.LocalDate

/** The Wellbeing tab: today's care (mood meter, reels, water, meals, steps, screen time) or the week. */
object WellbeingUi {
    /** The apps the "On your phone today" card names, package to name. */
    val trackedApps: List<Pair<String, String>> =
        AppUsageUtils.socialPackages.map { it to AppUsageUtils.appsByPackage.getValue(it) }

    /** One app's row: its [name] and its [minutes] today; a tap hands the name to [onOpen]. */
    @JvmStatic
    @Composable
    fun appUsageRow(minutes: Int, name: String, onOpen: (String) -> Unit) {
        Row(Modifier.fillMaxWidth().clickable { onOpen(name) }.padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(name, style = MaterialTheme.typography.bodyMedium)
            // formatDuration is given milliseconds, so 90 minutes are passed as 5,400,000.
            Text(AppUsageUtils.formatDuration(minutes * 60_000L), style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** [weekSelected] opens the Week tab (the `week` route lands here); [resumeCount] rechecks usage access. */
    @JvmStatic
    @Composable
    fun WellbeingScreen(resumeCount: Int, go: (Any?) -> Unit, weekSelected: Boolean) {
        // Keyed on weekSelected, so a different weekSelected value starts a fresh tab state
        // instead of restoring the saved one.
        @Suppress("UNCHECKED_CAST")
        val tab = rememberSaveable(weekSelected) { PeriodTitle(weekSelected).invoke() as MutableState<String> }

        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = tab.value == "today", onClick = { tab.value = "today" }, label = { Text("Today") })
                // Both chips write the same state that TabContent reads, so switching redraws the
                // page below.
                FilterChip(selected = tab.value == "week", onClick = { tab.value = "week" }, label = { Text("Week") })
            }
            TabContent(tab, resumeCount, go)
        }
    }

    /** The page [tab] names under the tab chips: the week, or today for any other value. */
    @Composable
    internal fun TabContent(tab: MutableState<String>, resumeCount: Int, go: (Any?) -> Unit) {
        val context = LocalContext.current
        val app = remember { app.services.AppServices.from(context) }
        val settings = (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
        // A local copy of the settings, handed to MoodMeterContent; it is reset to the collected
        // value each time the settings flow emits.
        val prefs = remember(settings.value) { mutableStateOf(settings.value) }
        // The pal is looked up again only when the chosen pal id changes; a null result falls back
        // to "Your pal" as the name.
        val pal = remember(prefs.value.palId) { app.palGroups.find(prefs.value.palId) }
        val palName = pal?.name ?: "Your pal"
        // Rechecked on each resumeCount change, e.g. when the user comes back from the system's
        // usage access page.
        val hasUsageAccess = remember(resumeCount) { AppUsageUtils.hasUsageAccess(context) }
        // Each logged or undone entry bumps the counter, so the days are read again.
        val changes = app.careLog.changes.collectAsState()
        val today = remember(changes.value) { app.careLog.today() }
        // Restarts on either key; a running summary is cancelled when the effect restarts.
        LaunchedEffect(resumeCount, changes.value) { app.streakTracker.summarizeToday() }
        // Any value other than "week" shows today.
        if (tab.value == "week") {
            weekTab(app, palName, today, changes.value, hasUsageAccess)
        } else {
            todayTab(app, palName, prefs, pal, today, resumeCount, hasUsageAccess, tab, go)
        }
    }

    @Composable
    private fun todayTab(app: PalsApp, palName: String, prefs: MutableState<PalPrefs>, pal: app.pal.Pal?, today: CareDay,
                         resumeCount: Int, hasUsageAccess: Boolean, tab: MutableState<String>, go: (Any?) -> Unit) {
        val context = LocalContext.current
        val streak = app.streakTracker.streakFlow.collectAsState()
        val reels = app.streakTracker.todayFlow.collectAsState()
        val steps = app.stepCounter.steps.collectAsState()
        // Starts as null and reloads off the main thread when resumeCount or hasUsageAccess
        // changes. Without access it stays null, which hides the usage card.
        val usage = produceState<Pair<Long, List<Pair<String, Long>>>?>(null, resumeCount, hasUsageAccess) {
            value = if (hasUsageAccess) withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                AppLoader(2, context).invoke(this) as Pair<Long, List<Pair<String, Long>>>
            } else null
        }
        ToneSurface(Modifier.fillMaxWidth()) { MoodMeterContent(prefs, app, hasUsageAccess, pal).invoke() }
        ToneSurface(Modifier.fillMaxWidth()) { ReelsPanel(palName, context, streak, hasUsageAccess, reels) }
        Section("Water 💧") { DailyTrackerContent(today, context, app, 0).invoke(currentComposer as r0.o_2, 0) }
        Section("Meals 🍽") { DailyTrackerContent(today, context, app, 1).invoke(currentComposer as r0.o_2, 0) }
        Section("Eye rests 😌") { ScreenContentLambda(12, today).invoke(currentComposer, 0) }
        // The steps section is drawn only on devices where stepCounter.hasSensor() is true; "%,d"
        // groups thousands, so 12345 reads "12,345".
        if (app.stepCounter.hasSensor()) {
            Section("Steps 👟") { Text("${"%,d".format(steps.value)} steps today", style = MaterialTheme.typography.bodyLarge) }
        }
        usage.value?.let { (total, apps) ->
            ToneSurface(Modifier.fillMaxWidth()) { AppTimeSummaryContent(apps, palName, total) }
        }
        // Tapping sets the shared tab state to "week", exactly as the Week chip does.
        ToneSurface(Modifier.fillMaxWidth().clickable { tab.value = "week" }) { ComposableLambdas(11).invoke(null) }
        Text("The day's log ›", Modifier.clickable { go("today") }, color = MaterialTheme.colorScheme.primary)
    }

    @Composable
    private fun weekTab(app: PalsApp, palName: String, today: CareDay, changes: Int, hasUsageAccess: Boolean) {
        val context = LocalContext.current
        // Reloaded when the change counter changes; while it is null, the loader shows.
        val week = produceState<Week?>(null, changes) { value = PalsScreens.loadWeekReport(context, app) }
        // The six days before today, newest first, under today's row.
        val earlier = remember(changes) {
            (1..6L).map { LocalDate.now().minusDays(it) }.map { it to app.careLog.dayLog(it) }
        }
        val w = week.value
        // The early return draws the loader alone until the report arrives.
        if (w == null) {
            PawIcons.PawLoader(Modifier as d1.q_2, currentComposer as r0.o_2, 6)
            return
        }
        Section("$palName says") { PalsScreens.PalSays(w, palName) }
        Section("Water, day by day 💧") { PalsScreens.WaterChart(w) }
        // The screen time chart appears only if at least one day of the week has a phoneMin value.
        if (w.days.any { it.phoneMin != null }) {
            Section("Screen time, day by day 📱") { PalsScreens.ScreenTimeChart(w) }
        }
        Section("Last 7 days") { MoodMeterContent(today, earlier, hasUsageAccess, app).invoke() }
        // Starts hidden and outlives recomposition; ReportActions receives it, and when its value
        // is true, MyReport is drawn below.
        val showReport = remember { mutableStateOf(false) }
        ToneSurface(Modifier.fillMaxWidth()) {
            PalsScreens.ReportActions(context, w, palName, showReport, app, (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState())
        }
        if (showReport.value) {
            Section("My report 📄") { PalsScreens.MyReport() }
        }
    }
}

/** TabPageContent's today page: the Wellbeing tab's today content ([resumeCount] rechecks usage access). */
@Composable
fun wellbeingContent(resumeCount: Int, go: (String) -> Unit) {
    // The remembered "today" state has no chips, so this page never switches to the week; each
    // route from go is cast to String.
    WellbeingUi.TabContent(remember { mutableStateOf("today") }, resumeCount) { go(it as String) }
}

/** TabPageContent's week page: the Wellbeing tab's week content. */
@Composable
fun WeekContent(go: (String) -> Unit) {
    // resumeCount is fixed at 0, so the usage access check here runs only once per composition.
    WellbeingUi.TabContent(remember { mutableStateOf("week") }, 0) { go(it as String) }
}
