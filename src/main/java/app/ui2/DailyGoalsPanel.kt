/*
 * Builds the column content of a daily goals panel from one CareDay. It shows three 76dp metrics
 * (water out of 8 glasses, meals done out of the meal list, steps), an optional greeting and a row
 * of quick actions. It ends with a summary line of logged meals and eye rests. Click handlers are
 * action objects created under remember, keyed by the values they capture, so they survive
 * recomposition. Most of them are cast to function types.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.BreakType
import app.pal.CareDay
import com.teldalix.screenpals.PalsApp

/**
 * This suppression covers the unchecked casts of the remembered action objects to function types
 * below.
 */
@Suppress("UNCHECKED_CAST")
fun DailyGoalsPanelComposableLambda(
    showPalsAndWater: Boolean,
    userName: String,
    progress: CareDay,
    meals: List<BreakType>,
    mealsDone: Int,
    steps: Int,
    context: Context,
    app: PalsApp
): @Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // The water target here is 8 glasses: 3 logged gives a value of 0.375 and "3 of 8", and
        // more than 8 takes the value past 1.
        MetricRing(
            value = progress.water.size / 8f,
            number = "${progress.water.size} of 8",
            label = "glasses",
            color = LocalPalette.current.sky.accent,
            size = 76.dp
        )
        // An empty meals list makes this 0f / 0, so the value is NaN.
        MetricRing(
            value = mealsDone.toFloat() / meals.size,
            number = "$mealsDone of ${meals.size}",
            label = "meals",
            color = LocalPalette.current.tangerine.accent,
            size = 76.dp
        )
        StepsCard(size = 76.dp, steps = steps)
    }
    if (showPalsAndWater) {
        Text(
            text = "A fresh day with " + userName + ". Start with a glass of water 💧",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keying remember on context and app means a new WaterLogAction is built only when one of
        // them changes.
        PressableCard(onClick = remember(context, app) { WaterLogAction(1, context, app) } as () -> Unit) {
            Text("💧")
        }
        // First meal that is neither logged nor skipped today
        val nextPlainMeal = meals.firstOrNull { breakType ->
            progress.mealTime(breakType) == null && !progress.skippedMeals.contains(breakType)
        }
        // The meal button appears only for that first pending meal, in list order. If the first
        // meal is logged and the second skipped, it offers the third.
        if (nextPlainMeal != null) {
            PressableCard(
                onClick = remember(context, app, nextPlainMeal) { LogActivityAction(context, app, nextPlainMeal, 1) } as () -> Unit,
                tint = PalTint.Plain,
            ) {
                Text(nextPlainMeal.name)
            }
        }
        // Undo is offered only while at least one glass of water is recorded.
        if (progress.water.isNotEmpty()) {
            TextButton(onClick = remember(app) { AppAction(app, 9) }) {
                Text("Undo")
            }
        }
    }
    if (progress.mealCount > 0 || progress.rests.isNotEmpty()) {
        val mealsText = if (progress.mealCount > 0) {
            // Each meal in the list becomes text through ItemIconLambda, and the pieces are joined
            // by three spaces. A trailing gap separates them from the rest count. Keying remember
            // on progress rebuilds the transform when the day object changes.
            meals.joinToString("   ", transform = remember(progress) { ItemIconLambda(progress, 1) } as (BreakType) -> CharSequence) + "   "
        } else {
            ""
        }
        // A count of 1 reads "1 eye rest", while 0 or 2 read "eye rests".
        Text(
            text = mealsText + "😌 " + progress.rests.size + " eye rest" + (if (progress.rests.size != 1) "s" else ""),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
