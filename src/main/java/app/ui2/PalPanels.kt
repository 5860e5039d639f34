/*
 * Renders one of two pal settings panels, chosen by variant, using two MutableStates whose
 * contents depend on the branch. In variant 0, settings holds a draft name String, and the Save
 * button renames the pal and sets the Boolean in streak to false. In variant 1, settings holds
 * PalPrefs and streak holds a Number used only to refresh the preview. That branch shows a
 * visibility slider with a live preview and a tap-through switch, and both write through
 * app.appSettings.updateSettings.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.pal.Pal
import app.pal.PalPrefs
import app.common.PalAnimationView as PalOrb
import app.overlay.StateTransform
import com.teldalix.screenpals.PalsApp
import kotlin.math.min
import kotlin.math.roundToInt

@Suppress("UNCHECKED_CAST")
@Composable
fun PalPanels(
    variant: Int,
    pal: Pal?,
    app: PalsApp,
    settings: MutableState<*>,
    streak: MutableState<*>,
) {
    if (variant == 0) {
    // pal!! throws if pal is null when clicked. The button is disabled while the draft is empty or
    // whitespace only.
    Button(
        onClick = {
            app.palGroups.renamePal(pal!!.id, settings.value as String)
            (streak as MutableState<Boolean>).value = false
        },
        enabled = !(settings.value as String).isBlank(),
    ) {
        Text("Save")
    }
    } else {
    val target = pal?.name ?: "your pal"
    Text(
        "How $target looks while an app is open, so they never get in your way. On the home screen they're always their full self.",
        style = MaterialTheme.typography.bodyMedium,
    )
    val prefs = settings as State<PalPrefs>
    // The local slider value is re-seeded whenever the stored appVisibility changes. Between those
    // changes, dragging updates only this local state.
    val opacity = remember(prefs.value.appVisibility) { mutableFloatStateOf(prefs.value.appVisibility.toFloat()) }
    // While taps go through, the pal is shown at most 80% visible.
    val percent = if (prefs.value.tapThrough) {
        min(opacity.floatValue, 80f)
    } else {
        opacity.floatValue
    }
    // toInt truncates the value. For example, an opacity of 90 with tap-through on shows "80%
    // visible".
    SectionLabel("How see-through: ${percent.toInt()}% visible")
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(72.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Preview with the idle animation, or the pal's first one if it has no idle.
            val preview = remember((streak.value as Number).toInt(), pal) {
                // The preview is recomputed when the streak number or the pal changes. With no
                // pal, nothing is previewed.
                if (pal == null) {
                    null
                } else {
                    app.palGroups.findActSource(pal, "idle")
                        ?: app.palGroups.keysOf(pal).firstOrNull()?.let { app.palGroups.findActSource(pal, it) }
                }
            }
            // The preview uses the capped percent, so an 80 shown in the label becomes alpha 0.8.
            PalOrb(preview, Modifier.size(64.dp).alpha(percent / 100f))
        }
        // A range of 20 to 100 with 7 intermediate steps gives nine stops 10 apart: 20, 30, and so
        // on up to 100. The value is saved only on release, rounded to an Int.
        Slider(
            value = opacity.floatValue,
            onValueChange = { opacity.floatValue = it },
            modifier = Modifier.weight(1f),
            valueRange = 20f..100f,
            steps = 7,
            onValueChangeFinished = { app.appSettings.updateSettings(StateTransform(opacity.floatValue.roundToInt(), 7)) },
        )
    }
    HorizontalDivider()
    // The note is added only when tap-through is on and the stored visibility is above 80. For
    // example, 90 shows it and 80 does not.
    val description = "On: touches reach the app underneath, so ${pal?.name ?: "your pal"}" +
        " never blocks a button, but you can only move them on the home screen (a tiny pal in video apps can always be dragged). Off: drag them anywhere and hold them for the menu. Wherever you put them in an app, they stay, and go back there next time." +
        (if (prefs.value.tapThrough && prefs.value.appVisibility > 80) " (Android needs them 80% visible or less for this.)" else "")
    // Each toggle sends the new Boolean to updateSettings wrapped in ConfigCopier.
    SwitchRow("Taps go through", description, prefs.value.tapThrough) {
        app.appSettings.updateSettings(ConfigCopier(20, it))
    }
    }
}
