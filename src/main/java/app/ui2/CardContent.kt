/*
 * Draws the inside of a card in one of three layouts, picked by kind, with index, extra and extra2
 * meaning something different in each. Kind 0 is a status tile that shows a heart, a picture or a
 * paw. Kind 1 is a labelled stepper that reports the proposed value through a callback. Other
 * kinds show a day-streak summary with two text lines. The compose helper runs Content inside the
 * composer that the card's content slot provides.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CardContent(val kind: Int, val index: Int, val label: String, val extra: Any, val extra2: Any) : (ColumnScope, Composer, Int) -> Unit {
    // The card's content slot (rememberComposableLambda) calls this with the card's composer.
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = compose(composer) { Content(scope) }

    @Composable
    fun Content(scope: ColumnScope) {
        // For each kind, extra and extra2 must hold the types that branch casts them to. Otherwise
        // the cast or the first read of the value fails with a ClassCastException.
        when (kind) {
            0 -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // index must be within the status array. Status 1 shows a heart and status 2
                    // shows the picture or a paw. Any other value leaves the box empty.
                    val status = (extra as State<IntArray>).value[index]
                    if (status == 1) {
                        Text("❤️", fontSize = 42.sp)
                    } else if (status == 2) {
                        // Show the pal's picture when one is loaded, a paw otherwise
                        val bitmap = (extra2 as State<ImageBitmap?>).value
                        if (bitmap != null) {
                            Image(
                                bitmap,
                                contentDescription = label,
                                modifier = Modifier.fillMaxSize().padding(4.dp),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Text("🐾", fontSize = 42.sp)
                        }
                    }
                }
            }
            // Here index is the current value, not a position. The card keeps no state of its own,
            // so a tap only calls onChange, and the number changes only when the caller recomposes
            // with a new index.
            1 -> {
                val range = extra as IntRange
                val onChange = extra2 as (Int) -> Unit
                Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        label,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The buttons are disabled at the ends of the range. For range 1..5 with
                        // index 5, plus is off and minus calls onChange(4).
                        IconButton(onClick = { onChange(index - 1) }, enabled = index > range.first) {
                            Text("–")
                        }
                        Text(
                            index.toString(),
                            modifier = Modifier.width(44.dp).padding(horizontal = 8.dp),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        IconButton(onClick = { onChange(index + 1) }, enabled = index < range.last) {
                            Text("+")
                        }
                    }
                }
            }
            else -> {
                Text(label, style = MaterialTheme.typography.headlineSmall)
                // index is the streak length here. Zero or a negative count shows a dash instead
                // of the flame.
                Text(
                    if (index > 0) "🔥 $index" else "–",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                // Only exactly 1 takes the singular, so 0 reads "days" under the dash.
                Text(
                    if (index == 1) "day" else "days",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
                Text(extra as String, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
                Text(
                    extra2 as String,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
