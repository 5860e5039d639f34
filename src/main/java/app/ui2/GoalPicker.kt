package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** The daily reels goal in minutes, one chip per choice; the current one is selected. */
@Composable
fun GoalPicker(minutes: Int, onPick: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (choice in listOf(15, 30, 45, 60, 90)) {
            FilterChip(selected = choice == minutes, onClick = { onPick(choice) }, label = { Text("$choice min") })
        }
    }
}
