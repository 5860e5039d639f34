package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pal.Account
import app.pal.Pal
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp

/**
 * Settings page drawn into the caller's column. Navigation goes through onChange, except the
 * summary frame, which sets navigator directly.
 */
class PalSettingsPage(
    private val pal: Pal?,
    private val pageIndex: Int,
    private val onChange: (Screen) -> Unit,
    private val navigator: MutableState<Screen?>,
    private val app: PalsApp,
    private val palState: MutableState<PalPrefs>,
    private val sessionState: State<Account?>,
    private val context: Context,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        PalFrame(
            Modifier.fillMaxWidth().sectionItem(0),
            { navigator.value = Screen.PalEditor },
            FrameStyle.Leaf,
        ) {
            PalSummary(pal, app, palState)
        }
        // The account row appears only while a session exists. With no session, the page goes
        // straight from the summary to the settings grid.
        val sess = sessionState.value
        if (sess != null) {
            Row(
                Modifier.fillMaxWidth().sectionItem(1),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // "Not yet" means no on_screen purchase. An owned pass with an expiry shows its
                // end date. An owned pass with no expiry shows "For good".
                val planName = if (!app.purchases.owns("on_screen")) {
                    "Not yet"
                } else if (sess.expiryOf("on_screen") != null) {
                    var date = formatDateTime(sess.expiryOf("on_screen")!!)
                    // Keep only the date part of the formatted timestamp.
                    val space = date.indexOf(' ')
                    // With no space in the formatted text, the whole string is kept.
                    if (space != -1) {
                        date = date.substring(0, space)
                    }
                    "To $date"
                } else {
                    "For good"
                }
                // Each card has weight 1f, so the three cards split the row width equally.
                InfoCard(
                    "Yearly pass", planName, Modifier.weight(1f),
                    onClick = { onChange(Screen.Plans) },
                )
                InfoCard(
                    "Credits", "★ ${sess.credits}", Modifier.weight(1f),
                    onClick = { onChange(Screen.Credits) },
                )
                InfoCard(
                    "Own pals", "${sess.characters.size} made",
                    Modifier.weight(1f),
                    onClick = { onChange(Screen.Characters) },
                )
            }
        }
        SectionLabel("Settings", Modifier.sectionItem(2))
        val prefs = palState.value
        // Summaries are rebuilt from the current prefs on every recomposition. Without a pal,
        // "Your pal" is used as the name.
        val summaries =
            buildSummaries(prefs, pal?.name ?: "Your pal", pageIndex)
        CategoryGrid(summaries, cols = 3) { onChange(Screen.Category(it)) }
        PlanBadgeScreen(sessionState.value)
        PalFrame(
            Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 4.dp),
            tonalElevation = 0.dp,
        ) {
            AppLinks(onChange, app)
        }
        // A missing session or a blank code shows "…" and hides the share button.
        val code = sessionState.value?.deviceCode ?: ""
        Row(verticalAlignment = Alignment.CenterVertically) {
            val tapCount = remember { mutableIntStateOf(0) }
            Column(Modifier.weight(1f)) {
                Text(
                    "Device code ${if (code.isBlank()) "…" else code}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    "Screen Pals 1.69",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            if (!code.isBlank()) {
                IconButton(onClick = { shareDeviceCode(context, code) }) {
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            }
        }
    }
}
