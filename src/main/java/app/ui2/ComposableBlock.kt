/*
 * Returns a composable content lambda whose body depends on rowType: a numbered row label bolded
 * when selected, a text line followed by a rupee amount, or a coin balance card with a rewards
 * hint and a trailing chevron. The lambda's receiver is Any, so it gets no layout scope from its
 * caller. The two-argument overload fixes rowType to 0.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pal.CoinShop
import app.util.ScreenPalsUtils.formatRupees

/**
 * rowType fixes how data is cast: 0 needs a MutableIntState, 1 a String, and any other value a
 * CoinShop. A mismatch throws ClassCastException.
 */
fun ComposableBlock(index: Int, rowType: Int, data: Any): @Composable Any.() -> Unit = {
    when (rowType) {
        // The label is 1-based (index 0 shows "Row 1"), but bold is decided by comparing the
        // 0-based index with selectedRow.intValue. Reading intValue inside the composable makes
        // the label recompose when the selection changes.
        0 -> {
            val selectedRow = data as MutableIntState
            Text(
                text = "Row ${index + 1}",
                fontWeight = if (index == selectedRow.intValue) FontWeight.Bold else FontWeight.Normal
            )
        }
        // index is passed to formatRupees and shown after the text.
        1 -> Text(text = (data as String) + "  " + formatRupees(index))
        else -> {
            val wallet = data as CoinShop
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                CoinIcon(34.dp)
                // weight(1f) gives this column the width left over after the icon and chevron,
                // which pushes the chevron to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "${wallet.balance} Pal Coins", style = MaterialTheme.typography.titleSmall)
                    // index holds the number of rewards ready to collect
                    val rewardsText = if (index > 0) {
                        "🎁 " + index + " reward" + (if (index == 1) "" else "s") + " ready at " + wallet.name
                    } else {
                        "Rewards at " + wallet.name
                    }
                    // With index 3 this reads "🎁 3 rewards ready at …". With index 1 the plural s
                    // is dropped. Zero or a negative index shows the plain "Rewards at …" line.
                    Text(
                        text = rewardsText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Text(text = "›", style = MaterialTheme.typography.titleLarge)
            }
        }
    }
}

/**
 * Fixing rowType to 0 means the MutableIntState type is checked at compile time rather than by the
 * cast.
 */
fun ComposableBlock(index: Int, selectedRow: MutableIntState): @Composable Any.() -> Unit =
    ComposableBlock(index, 0, selectedRow)
