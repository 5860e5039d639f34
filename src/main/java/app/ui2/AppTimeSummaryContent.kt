/*
 * Shows today's phone time as a header row with the total, a note when no app has time yet, and
 * one row per app. Each duration is cut to whole minutes and shown as hours and minutes from one
 * hour up.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

@Composable
fun AppTimeSummaryContent(appTimes: List<Pair<String, Long>>, name: String, totalMillis: Long) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("On your phone today", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                            // Integer division drops the seconds: 5,400,000 ms gives 90 min, shown
                            // as "1 h 30 min", and 119,999 ms gives 1 min.
                            val totalMin = (totalMillis / 60000).toInt()
                            val dur = if (totalMin >= 60) "${totalMin / 60} h ${totalMin % 60} min" else "$totalMin min"
                            Text(dur, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                        }

                        if (appTimes.isEmpty()) {
                            Text("No time in Instagram, YouTube or Facebook yet today. $name is happy 😄", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                        }
                        // Each pair is a label and milliseconds, formatted like the total; the
                        // weighted label pushes the time to the row's right edge.
                        appTimes.forEach { (label, t) ->
                            Row {
                                Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                                val m = (t / 60000).toInt()
                                Text(if (m >= 60) "${m / 60} h ${m % 60} min" else "$m min", style = MaterialTheme.typography.bodyMedium)
                            }
                        }
}
