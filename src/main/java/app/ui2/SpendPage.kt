/*
 * Builds a spend page inside a column. It shows a sun-tinted summary, a "Spend them" section
 * holding the spend list, a row with a pressable card and an info chip, and a toggle that reveals
 * one more panel. onDone reaches both SpendList and the card, and the card calls it with 0. The
 * toggle's flag is remembered locally, so the extra panel closes again whenever the page leaves
 * composition.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

class SpendPage(
    private val tier: Int,
    private val count: Int,
    private val app: PalsApp,
    private val pal: Pal?,
    private val items: List<Pal>,
    private val rows: List<String>,
    private val onDone: (Int) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        ToneSurface(Modifier.fillMaxWidth(), tint = PalTint.Sun, spacing = 4.dp) {
            PalUiContent(tier, 5)(this, currentComposer, 0)
        }
        Section("Spend them") { SpendList(count, tier, app, pal, items, rows, onDone) }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keyed on onDone, so a new onDone from the caller replaces the remembered click
            // handler.
            PressableCard(onClick = remember(onDone) { { onDone(0) } }, tint = PalTint.Plain) {
                ContentSlot(17).invoke(this, currentComposer, 0)
            }
            InfoChip()
        }
        val open = remember { mutableStateOf(false) }
        // Needs no key, because it only flips the remembered open flag, which lives as long as
        // this page does.
        TextButton(onClick = remember { { open.value = !open.value } }) {
            ButtonLambda(open, 0)(this, currentComposer, 0)
        }
        // The extra panel exists only while the toggle is open.
        if (open.value) {
            ToneSurface(Modifier.fillMaxWidth(), spacing = 6.dp) {
                ContentSlot(18).invoke(this, currentComposer, 0)
            }
        }
    }
}
