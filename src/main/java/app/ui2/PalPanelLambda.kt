/*
 * Draws one of two settings-panel pieces, chosen by which public constructor built the instance.
 * Both constructors take the same types, so only their parameter order decides the kind. Kind 0
 * pairs the pal's idle animation with a greeting and a hint, and both depend on whether the stored
 * user name is blank. Kind 1 reads a per-pal flag once per change counter and shows it in a switch
 * whose changes go to a ValueChangeHandler.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.common.PalAnimationView
import app.greeting.Greetings
import app.pal.Pal
import app.pal.PalPrefs
import com.teldalix.screenpals.PalsApp
import java.time.LocalTime

// kind 0: greeting panel with the pal's idle animation (state holds the PalPrefs);
// kind 1: "only use my own animations" list item (state holds a change counter).
class PalPanelLambda private constructor(
    val kind: Int,
    val pal: Pal?,
    val app: PalsApp,
    val state: MutableState<*>,
) {
    /**
     * The order pal, app, state selects kind 0.
     */
    constructor(pal: Pal?, app: PalsApp, state: MutableState<*>) : this(0, pal, app, state)

    /**
     * The order pal, state, app selects kind 1.
     */
    constructor(pal: Pal?, state: MutableState<*>, app: PalsApp) : this(1, pal, app, state)

    @Composable
    operator fun invoke(scope: Any) {
        // Every kind other than 0 falls into the switch branch.
        when (kind) {
            0 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Keyed on the pal id, so the lookup reruns only when the pal changes.
                        // With no pal, or when the lookup yields null, the box shows an emoji
                        // instead.
                        val animation = remember(pal?.id) {
                            pal?.let { app.palGroups.findActSource(it, "idle") }
                        }
                        if (animation != null) {
                            PalAnimationView(animation, Modifier.size(60.dp))
                        } else {
                            Text("\ud83d\ude42", style = MaterialTheme.typography.headlineMedium)
                        }
                    }
                    Column(Modifier.padding(start = 14.dp).weight(1f)) {
                        // Kind 0 requires state to hold PalPrefs; any other value fails this
                        // cast.
                        val greeting = if ((state.value as PalPrefs).userName.isBlank()) {
                            "Hello! \ud83d\udc4b"
                        } else {
                            // The phrase comes from the current hour. LocalTime.now() is read
                            // during composition, so the greeting follows the clock only when
                            // something else redraws the panel.
                            Greetings.format(
                                Greetings.timeOfDay(LocalTime.now().hour),
                                (state.value as PalPrefs).userName,
                            )
                        }
                        Text(greeting, style = MaterialTheme.typography.titleLarge)
                        // Uses the same blank check as the greeting, so the two lines always
                        // agree. A blank name prompts the user to give it. Otherwise the line
                        // names the pal, or "Your pal" when pal is null.
                        val subtitle = if ((state.value as PalPrefs).userName.isBlank()) {
                            "Tap to tell ${pal?.name ?: "your pal"} your name"
                        } else {
                            (pal?.name ?: "Your pal") + " is your pal \u00b7 tap to change your name"
                        }
                        Text(
                            subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            else -> {
                // Kind 1 requires state to hold a Number. Its value serves only as a remember key,
                // so bumping it forces the flag to be read again.
                val version = (state.value as Number).toInt()
                val onlyOwn = remember(pal, version) {
                    // The key is "only_" plus the pal id, with a default of false. For example, an
                    // id of 7 gives only_7. pal must be non-null in this branch, or the !! throws.
                    app.palGroups.flags.getBoolean("only_" + pal!!.id, false)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(
                            "Only use my own animations",
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleSmall,
                        )
                        Text(
                            "Hide ${pal!!.name}'s built-in cartoon so it doesn't mix with your own art.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // checked comes from the remembered flag. The switch therefore shows a new
                    // value only after pal or the counter in state changes and the read above runs
                    // again.
                    Switch(
                        checked = onlyOwn,
                        onCheckedChange = remember(app, pal) { ValueChangeHandler(app, 3, pal) },
                    )
                }
            }
        }
    }
}
