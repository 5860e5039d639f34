/*
 * Shows the warning text of a delete dialog for a pal, with a checkbox that the caller reads
 * through confirmState to allow the deletion. The checkbox and its whole row both write the same
 * state, so it stays in step whichever one is tapped. Only the name is read from plan, and only
 * the name is read from planInfo.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.Pal

@Composable
fun DeleteWarningContent(
    plan: Pal,
    copyCount: Int,
    isLifetime: Boolean,
    hasCopies: Boolean,
    planInfo: Pal,
    confirmState: MutableState<Boolean>
) {
    val name = plan.name
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("⚠️ This can't be undone.", color = androidx.compose.material3.MaterialTheme.colorScheme.error, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        // copyCount is printed as given, so a count of 0 reads "all 0 of their animations".
        Text("• " + name + " and all " + copyCount + " of their animations are removed from this phone.")
        // Lifetime plans get an extra line saying that credits and the custom slot are not
        // returned.
        if (isLifetime) {
            Text("• The credits used to make them are not given back, and the custom character slot stays used. Making " + name + " again means buying My Pal or Lifetime again.")
        }
        // The sentence naming planInfo as the next pal is added only when hasCopies is true;
        // otherwise an empty suffix is joined on.
        Text(HashUtil.concat("• Copies you shared or saved to your gallery stay.", if (hasCopies) CanvasRestorer.concat(" ", planInfo.name, " will be your pal instead.") else ""))
        // Tapping anywhere on the row toggles the confirmation
        Row(
            modifier = Modifier.fillMaxWidth().clickable { confirmState.value = !confirmState.value },
            verticalAlignment = d1.b_2.o
        ) {
            // A direct tap on the box sets the value it reports, while a tap elsewhere on the row
            // flips the current value.
            Checkbox(
                checked = confirmState.value,
                onCheckedChange = { confirmState.value = it }
            )
            Text(CanvasRestorer.concat("I understand ", name, " can't be brought back"), style = androidx.compose.material3.MaterialTheme.typography.bodyMedium)
        }
    }
}
