package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The labels of ButtonLambda's two-segment row (kind 1): the first sets its state to false, the second to true. */
object SegmentLabels {
    val firstSegmentLabel: @Composable () -> Unit = { Text("Off") }

    val secondSegmentLabel: @Composable () -> Unit = { Text("On") }
}
