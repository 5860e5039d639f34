/*
 * Renders a text-based composable whose form the integer kind selects, using label as the key or
 * text. Some kinds print label directly or inside fixed sentences. Others look it up in
 * ActivityStatuses or in categories, and some hand it to another composable. Kinds with no branch
 * show label on a single line.
 */
package app.ui2

import app.model.ActivityStatuses
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class ComposableContent(private val label: String, private val kind: Int) : @Composable () -> Unit {

    /**
     * The middle argument is dropped, so this builds the same object as the primary constructor.
     */
    constructor(label: String, ignored: Int, kind: Int) : this(label, kind)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                HintText(label)
            }
            1 -> {
                // A status key with no emoji gets an empty string, which leaves a leading space
                // before the short label.
                val emoji = ActivityStatuses.emojisByKey[label] ?: ""
                // The short label falls back to the status's display name when the key has no
                // short form.
                val short = ActivityStatuses.shortLabelsByKey[label] ?: ActivityStatuses.getDisplayName(label)
                Text("$emoji $short")
            }
            2 -> {
                Text(
                    text = "Tic-tac-toe with $label",
                    fontWeight = FontWeight.Bold,
                )
            }
            3 -> {
                Text(
                    label,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            4 -> {
                Text(ActivityStatuses.getDisplayName(label))
            }
            5 -> {
                Text(label, style = MaterialTheme.typography.titleMedium)
            }
            6 -> {
                Text("Unlock ${ActivityStatuses.getDisplayName(label).lowercase()}?")
            }
            7 -> {
                Text(
                    "Your Yearly pass, Lifetime, credits and custom characters stay with $label. " +
                        "This phone won't have them until you sign in again."
                )
            }
            8 -> {
                Text(
                    "We forget $label for good. Everything the account has stays on this phone only, " +
                        "like before you signed in; other phones signed in to it lose it. This can't be undone."
                )
            }
            9, 10 -> {
                // Kinds 9 and 10 render the same content.
                usageAccessGate(label)
            }
            11 -> {
                Text(label)
            }
            12, 13, 14 -> {
                WeatherCard(label)
            }
            15 -> {
                // The section is matched on its first element, and the header joins its second and
                // third elements with a space; a label that matches no section shows "Settings".
                val section = categories.find { it.first == label }
                val settingsLabel = if (section == null) "Settings" else "${section.second} ${section.third}"
                Text(
                    settingsLabel,
                    style = if (label == null) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge,
                )
            }
            16, 17 -> {
                PalsSectionTitle(label)
            }
            else -> {
                Text(label, maxLines = 1)
            }
        }
    }
}
