/*
 * Shows either the mood-meter settings header or a per-day table of care stats, depending on which
 * public constructor built the object. Both forms are packed into kind, first and second as Any?,
 * and invoke casts them back. Kind 0 holds a MutableState<PalPrefs> and an optional Pal. Kind 1
 * holds today's CareDay and a list of earlier dated care days. The header reads the shared prefs
 * state and hands changes to app actions. The table reads step counts from app.stepCounter only
 * when usage access is granted.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.teldalix.screenpals.PalsApp
import app.pal.CareDay
import app.pal.Pal
import app.pal.PalPrefs
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Only the two secondary constructors call this one, so kind always matches the types stored in
 * first and second.
 */
class MoodMeterContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val hasUsageAccess: Boolean,
    private val app: PalsApp
) {
    /**
     * Table form: today's CareDay goes into first, and invoke prepends it as the top row.
     */
    constructor(today: CareDay, careDays: List<Pair<LocalDate, CareDay>>, hasUsageAccess: Boolean, app: PalsApp) :
        this(1, today, careDays, hasUsageAccess, app)

    constructor(state: MutableState<PalPrefs>, app: PalsApp, hasUsageAccess: Boolean, pal: Pal?) :
        this(0, state, pal, hasUsageAccess, app)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The generic argument is erased, so this cast checks only MutableState; PalPrefs
                // is checked when state.value is read.
                @Suppress("UNCHECKED_CAST") val state = first as MutableState<PalPrefs>
                // A null pal falls back to the name "Your pal" in the description text.
                val pal = second as Pal?
                MoodMeterHeader(pal?.name ?: "Your pal", state, app, hasUsageAccess)
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val careDays = second as List<Pair<LocalDate, CareDay>>
                // Today's row is dated from the device clock at composition time, not from the
                // CareDay itself. For example, if careDays holds two earlier days, three rows
                // appear, today first, then the list in the order given.
                val today = LocalDate.now()
                val days = listOf(today to (first as CareDay)) + careDays
                MoodDayRows(days, app, hasUsageAccess)
            }
        }
    }
}

@Composable
private fun MoodMeterHeader(name: String, state: MutableState<PalPrefs>, app: PalsApp, hasUsageAccess: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("Mood meter and streak")
            Text(
                "$name gets tired, dizzy or sad as today's reels add up, cheers up when you stop, and celebrates every day you stay under your goal.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // AppAction is cast to a Boolean callback, and remember(app) keeps the same instance
        // across recompositions.
        @Suppress("UNCHECKED_CAST")
        Switch(
            checked = state.value.goalOn,
            onCheckedChange = remember(app) { AppAction(app, 9) as (Boolean) -> Unit }
        )
    }
    // Reading state.value here subscribes the header to the prefs state, so the goal section
    // appears or disappears whenever that state is replaced.
    if (state.value.goalOn) {
        PalsSectionTitle("Stay under this much Instagram, YouTube, Facebook and other reels a day")
        // The picker callback is remembered per state and app pair, so a new state object gets a
        // fresh AppStateAction.
        @Suppress("UNCHECKED_CAST")
        GoalPicker(
            state.value.reelGoal,
            remember(state, app) { AppStateAction(app, state, 0) as (Int) -> Unit }
        )
        Text(
            "Changing the goal starts the streak again from today.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // The usage-access warning only appears while the goal is on.
        if (!hasUsageAccess) {
            Text(
                "Needs Usage access: allow it from Home.",
                color = LocalPalette.current.sun.onContainer,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
private fun MoodDayRows(days: List<Pair<LocalDate, CareDay>>, app: PalsApp, hasUsageAccess: Boolean) {
    // Header: day column, then steps, water, meals and rest
    Row {
        // The blank first header sits above the date column; the 96 and 60 dp widths match the
        // cells in each row below.
        listOf("", "\uD83D\uDC5F", "\uD83D\uDCA7", "\uD83C\uDF7D", "\uD83D\uDE0C").forEachIndexed { index, header ->
            Text(
                header,
                Modifier.width(if (index == 0) 96.dp else 60.dp),
                textAlign = if (index == 0) TextAlign.Start else TextAlign.Center
            )
        }
    }
    HorizontalDivider()
    for ((date, day) in days) {
        Row(Modifier.fillMaxWidth()) {
            // LocalDate.now() is read again for every row. Other dates show a short weekday and
            // the day of the month, for example "Mon 5" in an English locale.
            Text(
                if (date == LocalDate.now()) "Today"
                else date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()) + " " + date.dayOfMonth,
                Modifier.width(96.dp)
            )
            // Steps are shown in thousands with one decimal, so 12,340 steps gives 12.34 and then
            // "12.3k". String.format uses the default locale, so the separator may be a comma.
            val steps = if (hasUsageAccess) {
                String.format("%.1fk", app.stepCounter.stepsOn(date) / 1000f)
            } else {
                "\u2013"
            }
            Text(steps, Modifier.width(60.dp), textAlign = TextAlign.Center)
            Text(day.water.size.toString(), Modifier.width(60.dp), textAlign = TextAlign.Center)
            // Meals are always shown out of 3, while water and rests are raw entry counts.
            Text("${day.mealCount}/3", Modifier.width(60.dp), textAlign = TextAlign.Center)
            Text(day.rests.size.toString(), Modifier.width(60.dp), textAlign = TextAlign.Center)
        }
    }
}
