package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.pal.CareDay
import app.pal.PalSettings
import app.pal.ReelUsage

class StatsSummary(
    private val stats: CareDay,
    private val mealGoal: Int,
    private val steps: Int,
    private val reelState: MutableState<ReelUsage?>,
    private val settingsState: MutableState<PalSettings>,
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(column: ColumnScope) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // This value is not clamped here: 10 glasses gives 10/8 = 1.25.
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
            val reels = reelState.value
            // With reel tracking on, the last ring shows reel minutes instead of eye rests.
            if (settingsState.value.trackReels && reels != null) {
                // The alert color appears only when minutes strictly exceed the limit. 45 of 30
                // gives 1.5 in alert, while 30 of 30 gives 1.0 in the normal color.
                MetricRing(
                    value = reels.minutes.toFloat() / reels.limitMinutes,
                    number = "${reels.minutes} min",
                    label = "reels",
                    color = if (reels.minutes > reels.limitMinutes) LocalPalTheme.current.alert.color else RestRingColor,
                    modifier = Modifier.weight(1f),
                )
            } else {
                MetricRing(
                    value = stats.eyeRests.size / 3f,
                    number = stats.eyeRests.size.toString(),
                    label = "eye rests",
                    color = RestRingColor,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
