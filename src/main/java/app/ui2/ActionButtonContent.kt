/*
 * Fills an action button for a pal's animation job: kinds 0 to 3 pick a fixed caption, and any
 * other kind shows progress as a title and a bar from the done count over the item count.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.aijob.AiJob

@Composable
fun ActionButtonContent(kind: Int, animation: AiJob) {
    when (kind) {
        0 -> Text("Make more animations for ${animation.palName}")
        1 -> Text("Put ${animation.palName} on my screen")
        2 -> Text("Open ${animation.palName}'s animations")
        3 -> Text("Put ${animation.palName} on my screen ✨")
        else -> {
            // With 3 of 12 items done, it reads "3 of 12" and the bar is a quarter full.
            Text("✨ Making ${animation.palName}… ${animation.countDone()} of ${animation.items.size}", style = MaterialTheme.typography.titleSmall)
            // Share of items already done
            LinearProgressIndicator(progress = { animation.countDone().toFloat() / animation.items.size }, modifier = Modifier.fillMaxWidth())
        }
    }
}
