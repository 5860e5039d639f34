package app.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The daily reels goal in minutes, one chip per choice; the current one is selected. */
@Composable
fun GoalPicker(minutes: Int, onPick: (Int) -> Unit) {
    // Five chips are wider than a phone: the row scrolls sideways to reach 90 min.
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (choice in listOf(15, 30, 45, 60, 90)) {
            FilterChip(selected = choice == minutes, onClick = { onPick(choice) }, label = { Text("$choice min") })
        }
    }
}
