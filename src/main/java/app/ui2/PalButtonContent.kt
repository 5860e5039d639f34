/*
 * Supplies the inside of a pal button as a composable RowScope lambda, with kind choosing which
 * label to show. Kind 4 and the fallback branch add a leading icon and an 8 dp gap before the
 * text. Kind 2 alone accepts a null pal; every other branch dereferences pal with !!.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pal.Pal
import com.teldalix.screenpals.R

class PalButtonContent(
    private val pal: Pal?,
    private val kind: Int,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(receiver: RowScope) =
        with(receiver) {
            when (kind) {
                0 -> Text("Add animations to ${pal!!.name}")
                1 -> Text("Pick a picture of ${pal!!.name}")
                // The only branch that tolerates a null pal, falling back to "your pal" in place
                // of a name.
                2 -> Text("Save to ${pal?.name ?: "your pal"}")
                3 -> Text("Keep ${pal!!.name}")
                // Credit-spending label: a sparkles icon, a gap, then the price in the text.
                4 -> {
                    Icon(painterResource(R.drawable.ic_sparkles), null)
                    Spacer(Modifier.width(8.dp))
                    Text("Make it in ${pal!!.name}'s look · 1 credit")
                }
                else -> {
                    // Every kind outside 0–4, including negative values, ends up on the delete
                    // label.
                    Icon(Icons.Filled.Delete, null, Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                    Text("Delete ${pal!!.name}")
                }
            }
        }
}
