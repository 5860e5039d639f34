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
import androidx.compose.runtime.remember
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
        // The scaffold padding goes before verticalScroll so the insets stay fixed. The 16 dp
        // padding after it scrolls with the content.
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
            TintedCard(
                Modifier.fillMaxWidth(),
                onClick = remember(onAction) { { onAction(0) } },
                tone = CardTone.Sun,
            ) {
                StatsHeader()
            }
            SectionCard("Streaks 🔥")
            {
                // stepsState is also handed to StepsContent below, so a write from either card is
                // seen by both.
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
                // The same row composable serves two sections: target 0 is used under the water
                // title and 1 under meals below.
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
            // reminders and stats feed both this week row and the streaks card above.
            SectionCard("Last 7 days") { WeekRow(stats, items, reminders, app) }
        }
    }
}
