package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import anim.AnimationPreview
import com.teldalix.screenpals.PalsApp
import app.pal.Pal
import app.pal.PlanRedemption
import util.stateLabel
import java.io.File

@Composable
fun ToggleRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onChange: (Boolean) -> Unit,
) {
    // The menu starts closed on every new composition, so the switch shows only after the card is
    // tapped.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        PressableCard(
            onClick = { expanded = true },
            modifier = Modifier.fillMaxWidth(),
            tint = BadgeTint.Plain,
        ) {
            Column {
                Text(title, style = MaterialTheme.typography.bodyLarge)
                Text(subtitle, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Closing the menu before calling onChange means every change, on or off, also
            // dismisses it. The checked state comes only from the caller.
            Switch(checked, {
                expanded = false
                onChange(it)
            })
        }
    }
}

@Composable
fun AnimationThumbnail(redemption: PlanRedemption) {
    val accountState by PalsApp.appContext(LocalContext.current).accounts.account.collectAsState()

    // A partner redemption shows only the partner's brand and returns early, so the plan and
    // credit lookup below never runs for it.
    val partner = redemption.partner
    if (partner != null) {
        InfoCard(
            modifier = Modifier.fillMaxWidth().cardVariant(0),
            tint = BadgeTint.Leaf,
            level = 4,
        ) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(partner.brand, style = MaterialTheme.typography.titleMedium)
            }
        }
        return
    }

    // The plan is matched by name against the current account. With no account, no matching plan,
    // or zero pal slots, the card reads "No credits".
    val plan = accountState?.plans?.firstOrNull { it.name == redemption.planName }
    val hasCredits = (plan?.palSlots ?: 0) > 0
    InfoCard(
        modifier = Modifier.fillMaxWidth().cardVariant(0),
        tint = BadgeTint.Leaf,
        level = 4,
    ) {
        Column {
            Text(redemption.displayName, style = MaterialTheme.typography.titleMedium,
                maxLines = 2)
            Text(
                if (hasCredits) "Adds credits" else "No credits",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
fun AnimationDetails(
    pal: Pal,
    state: String,
    index: Int,
    isRunning: Boolean,
    onPlay: () -> Unit,
    onCreateNew: (() -> Unit)?,
    onSetDefault: ((Boolean) -> Unit)?,
    onMakeStill: () -> Unit,
    onStop: () -> Unit,
    onAnimateStill: (File) -> Unit,
    onBack: () -> Unit,
    onReset: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit,
) {
    val context = LocalContext.current
    val app = remember { PalsApp.appContext(context) }
    // Index has no other use here; it is a remember key. Changing it makes the animation, the
    // reset flag and the enabled and default flags load again for the same pal and state.
    val animation = remember(pal, state, index) { app.animations.animationFor(pal, state) }
    val canReset = remember(pal, state, index) { app.animations.canReset(pal, state) }
    // Unlike the flags above, this one is keyed only on pal and state, so a change in index does
    // not reload it.
    val hasOriginal = remember(pal, state) { app.animations.hasOriginal(pal, state) }
    // Still picture saved for this state, loaded outside the composition
    val stillFile by produceState<File?>(null, pal, state, index) {
        value = app.animations.stillFile(pal, state)
    }
    Column(
        Modifier.fillMaxWidth()
            .padding(horizontal = 20.dp)
            .navigationBarsPadding()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stateLabel(state), fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleLarge)
        Box(Modifier.size(200.dp), contentAlignment = Alignment.Center) {
            if (animation != null) {
                AnimationPreview(animation, Modifier.size(200.dp))
            } else {
                Text("No animation yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        // The idle state never gets the on/off switch, so it cannot be disabled from this screen.
        if (animation != null && state != "idle") {
            // Read once per pal, state and index. Flipping the switch saves through
            // setStateEnabled, but this label does not change until one of those keys changes.
            val enabled = remember(pal, state, index) {
                !app.animations.disabledStates(pal).contains(state)
            }
            SwitchRow(
                "${pal.name} does this",
                if (enabled) "Switch off and ${pal.name} never does it; it stays saved"
                else "Off: ${pal.name} never does it. Switch on to bring it back",
                enabled,
                { app.animations.setStateEnabled(pal, state, it) },
            )
        }
        if (onCreateNew != null && animation == null) {
            PressableCard(
                onClick = onCreateNew,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                tint = BadgeTint.Grape,
            ) {
                Text("Create ${pal.name}'s animation")
            }
        }
        if (animation != null && onSetDefault != null) {
            val isDefault = remember(pal, state, index) { app.defaults.isDefault(pal.id, state) }
            PressableCard(
                onClick = { onSetDefault(!isDefault) },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                tint = BadgeTint.Plain,
            ) {
                Text(if (isDefault) "Default animation" else "Make default")
            }
        }
        // Play is hidden exactly when the Create card shows. If onCreateNew is null and there is
        // no animation, Play still shows but is disabled.
        if (!(animation == null && onCreateNew != null)) {
            PressableCard(
                onClick = onPlay,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = animation != null,
            ) {
                Text(if (isRunning) "Stop" else "Play")
            }
        }
        // Remembered without keys, so the setting is read once and stays fixed while this screen
        // is in the composition.
        val stillsEnabled = remember { app.stillPicturesEnabled }
        if (stillsEnabled) {
            val still = stillFile
            if (still != null) {
                PressableCard(
                    onClick = { onAnimateStill(still) },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                ) {
                    Text("Animate this picture")
                }
                Text(
                    "This is a still picture. Tap above to turn it into a moving animation.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        if (stillsEnabled) {
            PressableCard(
                onClick = onMakeStill,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                tint = BadgeTint.Plain,
            ) {
                Text(if (animation != null) "Replace with a still picture" else "Add a still picture")
            }
        }
        if (animation != null) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PressableCard(onClick = onRename, modifier = Modifier.weight(1f), tint = BadgeTint.Plain) {
                    Text("Rename")
                }
                PressableCard(onClick = onDelete, modifier = Modifier.weight(1f), tint = BadgeTint.Plain) {
                    Text("Delete")
                }
            }
        }
        if (canReset) {
            TextButton(onClick = onReset) {
                Text(if (hasOriginal) "Reset to original" else "Reset")
            }
        }
    }
}
