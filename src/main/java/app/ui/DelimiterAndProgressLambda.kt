/*
 * Provides a two-argument function object whose behaviour is picked by switchId: branch 0 finds
 * the earliest of several string delimiters in a character sequence, and any other value draws a
 * list of labelled duration bars. The items list carries the data for whichever branch runs,
 * either delimiter strings or label-and-amount pairs, and is cast on each call. Drawing goes
 * through renderContent, which calls a composable lambda directly with the caller's Composer and
 * changed flags.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui2.AppUsageUtils.formatDuration

/** Runs composable [content] with this composer and the given changed flags. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.renderContent(changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, changed)
}

class DelimiterAndProgressLambda(
    val switchId: Int,
    val items: List<*>
) : Function2<Any?, Any?, Any?> {
    /**
     * For branch 0, p1 is the text and p2 the start index, and the result is a pair of match start
     * and delimiter length, or null; the drawing branch returns Unit.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchId) {
            0 -> {
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                @Suppress("UNCHECKED_CAST")
                val delimiters = items as List<String>
                // A single delimiter uses a plain indexOf; with several, every delimiter is tried
                // at each position in turn, so the earliest position wins and, at one position,
                // the delimiter listed first wins.
                val found: Pair<Int, String>? = if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, startIndex, ignoreCase = false)
                    if (index >= 0) index to delimiter else null
                } else {
                    var result: Pair<Int, String>? = null
                    // The range includes sequence.length and a negative start is raised to 0. With
                    // text "a,b;c", delimiters "," and ";" and start 2, position 3 matches ";" and
                    // the result becomes 3 to 1.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    if (sequence is String) {
                        for (index in indices) {
                            val matching = delimiters.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, ignoreCase = false)
                            }
                            if (matching != null) {
                                result = index to matching
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val matching = delimiters.firstOrNull {
                                it.regionMatches(0, sequence, index, it.length, ignoreCase = false)
                            }
                            if (matching != null) {
                                result = index to matching
                                break
                            }
                        }
                    }
                    result
                }
                // The matched string is reduced to its length, so the result tells where the
                // delimiter starts and how many characters it spans.
                found?.let { match ->
                    match.first to match.second.length
                }
            }
            else -> {
                val composer = p1 as Composer
                @Suppress("UNCHECKED_CAST")
                val entries = items as List<Pair<String, Number>>
                composer.renderContent(p2 as Int) {
                    // The largest amount, at least 1, keeps the division below from dividing by
                    // zero; an empty list leaves max at 1 and draws nothing.
                    val max = entries.maxOfOrNull { it.second.toLong() }?.coerceAtLeast(1L) ?: 1L
                    for ((label, amount) in entries) {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Row {
                                Text(label, Modifier.weight(1f), fontWeight = FontWeight.Medium); Text(formatDuration(amount.toLong()))
                            }
                            // Amounts 30 and 120 give bars of 0.25 and 1; an amount of 0 still
                            // gets a 0.02 sliver so every row shows some fill.
                            val fraction = (amount.toLong().toFloat() / max).coerceIn(0.02f, 1f)
                            // The outer clipped track spans the full width and the inner
                            // primary-coloured box fills the fraction, taking its rounded ends
                            // from the clip.
                            Box(
                                Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp))
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                            ) {
                                Box(Modifier.fillMaxWidth(fraction).height(8.dp).background(MaterialTheme.colorScheme.primary))
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
