package app.ui2

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.ActivityStatuses
import app.pal.Pal
import app.pal.PalJob
import app.pal.PalRepository
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ─── Credits ────────────────────────────────────────────────────────────────────

@Composable
fun CreditsScreen(onBack: () -> Unit, go: (Screen) -> Unit) {
    val context = LocalContext.current
    val app = remember { PalsApp.from(context) }
    val account by app.accounts.state.collectAsState()
    val palsVersion by app.palGroups.version.collectAsState()
    val settings by app.appSettings.state.collectAsState()
    // Account data is refreshed once each time the screen enters composition.
    LaunchedEffect(Unit) { app.accounts.refresh() }
    // Until an account is loaded, credits and slots show as zero.
    val credits = account?.credits ?: 0
    val slots = account?.slots ?: 0
    // The pal list is rebuilt only when the group version changes.
    val pals = remember(palsVersion) { app.palGroups.allPals() }
    // Hidden status keys are left out, and the list is recomputed whenever the account changes.
    val credited = remember(account) { ActivityStatuses.statusKeys.filter { !app.accounts.isHidden(it) } }

    // The selected pal counts only while it is built in; otherwise the
    // first built-in pal stands in, preferring its stored copy.
    val activePal = app.palGroups.findPal(settings.palId)
        ?.takeIf { it.builtIn }
        ?: PalRepository.builtInPals.first().let {
            app.palGroups.findPal(it.id) ?: it
        }

    showTitledScaffold(title = "Your credits", onBack = onBack) {
        SpendPage(
            credits = credits,
            slots = slots,
            app = app,
            activePal = activePal,
            pals = pals,
            credited = credited,
            go = go,
        )
    }
}

// ─── Plan ───────────────────────────────────────────────────────────────────────

@Composable
fun PlanBadge(tier: String, onReview: () -> Unit) {
    val reduceMotion = LocalReduceMotion.current
    // With reduced motion both values start settled, so there is no entrance.
    val glow = remember { Animatable(if (reduceMotion) 1f else 0f) }
    val rise = remember { Animatable(if (reduceMotion) 1f else 0f) }
    // animateTo suspends, so rise starts only after glow has finished.
    LaunchedEffect(Unit) {
        if (!reduceMotion) {
            glow.animateTo(1f)
            rise.animateTo(1f)
        }
    }
    ToneSurface(
        modifier = Modifier.fillMaxWidth(),
        tint = PalTint.Sun,
        enabled = false,
        glow = true,
        radius = 26.dp,
        padding = PaddingValues(20.dp),
        elevation = 14.dp,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clickable(onClick = onReview)
                .graphicsLayer {
                    alpha = glow.value
                    // The row grows from 90% to full size; at rise 0.5 the scale is 0.9 + 0.05 =
                    // 0.95.
                    scaleX = 0.9f + 0.1f * rise.value
                    scaleY = 0.9f + 0.1f * rise.value
                },
        ) {
            Icon(
                AppGlyph.SUN_SMILE, null,
                tint = LocalAppColors.current.sun,
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = tier,
                style = semiStyle(AppScale.F17),
                color = LocalAppColors.current.text0,
            )
        }
    }
}

// ─── Pal detail (activity picker) ───────────────────────────────────────────────

@Composable
fun PalDetailDialog(pal: Pal, onDismiss: () -> Unit, onDeleted: () -> Unit) {
    val palId = pal.id
    val context = LocalContext.current
    val app = remember { PalsApp.from(context) }
    // This is read on every recomposition, unlike the remembered values around it.
    val isActive = app.appSettings.active().palId == palId
    // This needs at least one default pal; first() throws on an empty list.
    val defaultPal = remember { app.palGroups.defaultPals().first() }
    // The count is kept per pal id and is not recomputed while the dialog stays on the same pal.
    val assignedCount = remember(palId) {
        ActivityStatuses.statusKeys.count { app.palGroups.isAssigned(pal, it) }
    }
    // A pal is on the shelf when its id has any stored string in these prefs.
    val onGroup = remember(palId) { app.palGroups.prefs.getString(palId, null) != null }
    val confirming = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    if (!confirming.value) {
                        // The first press only arms the button; deletion needs a second press.
                        confirming.value = true
                    } else {
                        // Removing the active pal hands the slot to the default one.
                        if (isActive) app.appSettings.setActivePal(defaultPal.id)
                        // This runs after the hand-over above, so the active setting never names
                        // the removed pal.
                        app.palGroups.deletePal(context, pal)
                        onDeleted()
                    }
                },
            ) { Text(if (confirming.value) "Delete for good" else "Delete") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Keep ${pal.name}") }
        },
        icon = { Icon(Icons.Filled.Delete, contentDescription = null) },
        title = { Text("Remove ${pal.name}?") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("${pal.name} is set for $assignedCount activities.")
                if (onGroup) Text("${pal.name} is in your shelf.")
                if (isActive) Text("${defaultPal.name} takes over once this pal is removed.")
                if (confirming.value) {
                    Text("This can't be undone.", color = MaterialTheme.colorScheme.error)
                }
            }
        },
    )
}

// ─── Pal Edit ─────────────────────────────────────────────────────────────────────────────

@Composable
fun PalEditScreen(onDone: (PalJob) -> Unit) {
    val context = LocalContext.current
    val app = remember { PalsApp.from(context) }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val draft = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val errors = remember { mutableStateOf<String?>(null) }
    val job = remember { mutableStateOf<PalJob?>(null) }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Any edit clears the last error, so a stale message never sits under changed text.
        OutlinedTextField(
            value = draft.value,
            onValueChange = {
                draft.value = it
                errors.value = null
            },
            modifier = Modifier.weight(1f),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                fontFamily = FontFamily.Monospace,
                letterSpacing = 1.sp,
            ),
            label = { Text("Pal code") },
            placeholder = { Text("ABC123") },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    startPalDeletion(context, app, focusManager, scope, saving, errors, job, draft, onDone)
                },
            ),
            singleLine = true,
        )

        // Only letters and digits count toward the three-character minimum, so "AB-1" counts as
        // "AB1", which is 3 and enables the button.
        val codeText = draft.value.filter { it.isLetterOrDigit() }
        PressableCard(
            onClick = { startPalDeletion(context, app, focusManager, scope, saving, errors, job, draft, onDone) },
            enabled = codeText.length >= 3 && !saving.value,
        ) { ArrowedLabel(if (saving.value) "Starting…" else "Validate & Start") }
    }

    // An error and a job panel can both show, with the error placed first.
    errors.value?.let {
        Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
    }
    job.value?.let {
        ActiveJobPanel(job = it)
    }
}

// ─── Plan toggle ──────────────────────────────────────────────────────────────

/**
 * A small pressable toggle on [ToneSurface], tinted and glowing while
 * [state] is on.
 */
@Composable
fun PlanToggle(state: Boolean, onClick: () -> Unit) {
    // Grape marks the on state and Plain the off state, matching the label tints below.
    val stateColor = if (state) PalTint.Grape else PalTint.Plain
    val stateLabel: @Composable () -> Unit = {
        if (state) {
            ArrowedLabel("IPM #2 Ckt", tint = PalTint.Grape)
        } else {
            ArrowedLabel("Cancelled", tint = PalTint.Plain)
        }
    }

    ToneSurface(
        modifier = Modifier
            .width(122.dp),
        onClick = onClick,
        tint = stateColor,
        glow = state,
        radius = 22.dp,
        padding = PaddingValues(10.dp),
        elevation = 2.dp,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            stateLabel()
        }
    }
}

// ─── Saving ───────────────────────────────────────────────────────────────────

/**
 * Submits the typed code: clears focus, marks the screen busy, resets the
 * error and the shown job, then starts the job in [scope].
 */
fun startPalDeletion(
    context: Context,
    app: PalsApp,
    focusManager: FocusManager,
    scope: CoroutineScope,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
    animationTask: MutableState<PalJob?>,
    toast: MutableState<String>,
    onDone: (PalJob) -> Unit,
) {
    focusManager.clearFocus()
    saving.value = true
    error.value = null
    // Clearing the previous job hides its panel, so an old job never shows beside a new error.
    animationTask.value = null
    // The work runs after this call returns, so [saving] stays true and the button stays disabled
    // until the finally block below resets it.
    scope.launch {
        try {
            // The raw text of [toast] goes to the job as typed; the letters-and-digits filter on
            // the screen only decides whether the button is enabled.
            val started = app.palJobs.start(context, toast.value)
            animationTask.value = started
            onDone(started)
        } catch (e: Exception) {
            // An exception with no message still shows a readable error instead of an empty line.
            error.value = e.message ?: "Couldn't start that code."
        } finally {
            // This runs on success and on failure, so a thrown error leaves the screen usable for
            // another try.
            saving.value = false
        }
    }
}
