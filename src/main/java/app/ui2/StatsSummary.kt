/*
 * Draws a row of four equal-width summary tiles: a water ring, a meals ring, a steps card, and a
 * last ring that shows either reel minutes or eye rests. The last ring's choice reads
 * settingsState and reelState during composition, so turning goalOn on or off, or loading reel
 * usage, swaps the ring on the next recomposition. Ring colours come from LocalPalette through
 * composable getters, so they follow whichever palette is in scope.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.pal.CareDay
import app.pal.PalPrefs as PalSettings
import app.pal.Today as ReelUsage

class StatsSummary(
    private val stats: CareDay,
    private val mealGoal: Int,
    private val steps: Int,
    private val reelState: MutableState<ReelUsage?>,
    private val settingsState: MutableState<PalSettings>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(column: ColumnScope) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // The water goal is fixed at 8 here; for example, 6 glasses give 0.75 and "6/8", and
            // more than 8 pushes the value past 1.
            MetricRing(
                value = stats.water.size / 8f,
                number = "${stats.water.size}/8",
                label = "water",
                color = WaterRingColor,
                modifier = Modifier.weight(1f),
            )
            MetricRing(
                value = stats.mealCount.toFloat() / mealGoal,
                number = "${stats.mealCount}/$mealGoal",
                label = "meals",
                color = MealsRingColor,
                modifier = Modifier.weight(1f),
            )
            StepsCard(Modifier.weight(1f), steps = steps)
            // Read once, so the null check and the ring below see the same value.
            val reels = reelState.value
            // With reel tracking on, the last ring shows reel minutes instead of eye rests.
            if (settingsState.value.goalOn && reels != null) {
                // Berry shows only when minutes exceed the goal; for example, with a goal of 30,
                // 30 minutes stays grape and 31 turns berry.
                MetricRing(
                    value = reels.minutes.toFloat() / reels.goal,
                    number = "${reels.minutes} min",
                    label = "reels",
                    color = if (reels.minutes > reels.goal) LocalPalette.current.berry.accent else RestRingColor,
                    modifier = Modifier.weight(1f),
                )
            } else {
                MetricRing(
                    value = stats.rests.size / 3f,
                    number = stats.rests.size.toString(),
                    label = "eye rests",
                    color = RestRingColor,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/** The rings' colours: water on the sky accent and meals on the tangerine one, as on Home. */
internal val WaterRingColor: Color
    /**
     * The getters are composable, so each read picks up the palette in scope at that point in
     * composition.
     */
    @Composable get() = LocalPalette.current.sky.accent
internal val MealsRingColor: Color
    @Composable get() = LocalPalette.current.tangerine.accent

/** Eye rests (and reels under their limit) on the grape accent. */
internal val RestRingColor: Color
    @Composable get() = LocalPalette.current.grape.accent
