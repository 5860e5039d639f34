package app.ui2

import androidx.compose.runtime.Composable

/** The daily reels goal in minutes, one chip per choice; the current one is selected. */
@Composable
fun GoalPicker(minutes: Int, onPick: (Int) -> Unit) {
    // The settings' chip row, which scrolls: five chips are wider than a narrow phone.
    ChoiceRow(listOf(15, 30, 45, 60, 90).map { it to "$it min" }, minutes, onPick)
}
