/*
 * Lays out the stats screen as a scrolling column of cards inside the padding from the caller: a
 * tappable header, then streaks, steps, water, meals, eye rests, report and the last seven days.
 * Each card hands its content to a small composable. stepsState is shared: StepsContent copies the
 * step counter's latest value into it, and StreaksContent reads it back, so the streaks card's
 * step line follows the counter. Water and meals share WaterRow and differ only by target.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.ui.ScreenContentLambda
import java.time.LocalDate
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.CareDay
import com.teldalix.screenpals.PalsApp

class StatsPanel(
    private val onAction: (Int) -> Unit,
    private val tabIndex: Int,
    private val stats: CareDay,
    private val waterGoal: Int,
    private val mealGoal: Int,
    private val reminders: Boolean,
    private val eyeRestCount: Int,
    private val streakState: MutableState<Int>,
    private val stepsState: MutableState<Int>,
    private val app: PalsApp,
    private val context: Context,
    private val items: List<FocusItem>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(pad: PaddingValues) {
        // padding(pad) comes before verticalScroll, so the outer insets stay fixed; the later 16
        // dp padding scrolls along with the cards.
        Column(
            Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(
                    rememberScrollState(),
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            ToneSurface(
                Modifier.fillMaxWidth(),
                onClick = remember(onAction) { { onAction(0) } },
                tint = PalTint.Sun,
            ) {
                StatsHeader()
            }
            SectionCard("Streaks 🔥")
            {
                StreaksContent(
                    tabIndex = tabIndex,
                    stats = stats,
                    waterGoal = waterGoal,
                    mealGoal = mealGoal,
                    reminders = reminders,
                    eyeRestCount = eyeRestCount,
                    streakState = streakState,
                    stepsState = stepsState,
                )
            }
            SectionCard("Steps 👟") { StepsContent(app, stepsState) }
            SectionCard("Water 💧") {
                // Target 0 selects the water tracker; the meals card below passes 1 to the same
                // composable.
                WaterRow(
                    stats = stats,
                    context = context,
                    app = app,
                    target = 0,
                )
            }
            SectionCard("Meals 🍽") {
                WaterRow(
                    stats,
                    context,
                    app,
                    1,
                )
            }
            SectionCard("Eye rests 😌") {
                EyeRestRow(
                    stats,
                )
            }
            SectionCard("My report 📄")
            {
                ReportRow()
            }
            // items holds the earlier days as date-and-log pairs, and stats is today.
            SectionCard("Last 7 days") { WeekRow(stats, items, reminders, app) }
        }
    }
}

/** One earlier day of the week row: its date and its care log. */
typealias FocusItem = Pair<LocalDate, CareDay>

/** The stats page's heading. */
@Composable
fun StatsHeader() {
    Text("Your stats", style = MaterialTheme.typography.titleLarge)
}

/**
 * The streaks card: the kept-days streak, then today's water, meals and eye rests against their
 * goals (eye rests only with reminders on), and today's steps.
 */
@Composable
fun StreaksContent(
    tabIndex: Int, stats: CareDay, waterGoal: Int, mealGoal: Int, reminders: Boolean, eyeRestCount: Int,
    streakState: MutableState<Int>, stepsState: MutableState<Int>,
) {
    Text("🔥 ${streakState.value}-day streak", style = MaterialTheme.typography.titleMedium)
    // Glasses are counted as entries in stats.water; for example, 5 entries with a goal of 8 reads
    // "5 of 8 glasses".
    Text("💧 ${stats.water.size} of $waterGoal glasses · 🍽 ${stats.mealCount} of $mealGoal meals", style = MaterialTheme.typography.bodyMedium)
    // The eye-rest line appears only when reminders are on.
    if (reminders) {
        Text("😌 ${stats.rests.size} of $eyeRestCount eye rests", style = MaterialTheme.typography.bodyMedium)
    }
    // "%,d" groups thousands with the default locale's separator; for example, 12345 becomes
    // "12,345" in an English locale.
    Text("👟 ${"%,d".format(stepsState.value)} steps", style = MaterialTheme.typography.bodyMedium)
}

/** Today's steps, as the step counter reads them. */
@Composable
fun StepsContent(app: PalsApp, stepsState: MutableState<Int>) {
    // Collecting as state recomposes this card each time the counter emits a new step total.
    val steps = app.stepCounter.steps.collectAsState()
    // Keyed on the step value, so each new total is copied into the shared stepsState once
    // composition settles; the streaks card sees it on its next recomposition.
    LaunchedEffect(steps.value) { stepsState.value = steps.value }
    Text("${"%,d".format(steps.value)} steps today", style = MaterialTheme.typography.bodyLarge)
}

/** The water (target 0) or meals (target 1) row of the day: DailyTrackerContent. */
@Composable
fun WaterRow(stats: CareDay, context: Context, app: PalsApp, target: Int) {
    // target is passed through unchanged, with 0 for water and 1 for meals.
    DailyTrackerContent(stats, context, app, target).invoke(currentComposer as r0.o_2, 0)
}

/** The day's eye rests (ScreenContentLambda 12). */
@Composable
fun EyeRestRow(stats: CareDay) {
    ScreenContentLambda(12, stats).invoke(currentComposer, 0)
}

/** The reports made so far. */
@Composable
fun ReportRow() {
    PalsScreens.MyReport()
}

/** The last seven days, today first (MoodMeterContent's day rows). */
@Composable
fun WeekRow(stats: CareDay, items: List<FocusItem>, reminders: Boolean, app: PalsApp) {
    MoodMeterContent(stats, items, reminders, app).invoke()
}
