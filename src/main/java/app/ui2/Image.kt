package app.ui2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.aijob.AiJob
import app.model.BreakType
import app.common.PalAnimationView
import app.overlay.pictures.OverlayHelper
import app.pal.LatestVersion
import app.pal.PalPrefs
import app.pal.PalRepository
import app.pal.SessionConfigFetcher
import app.services.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Home (the route map's fallback): the pal card and greeting, the pal itself, putting it on the
 * screen (asking for the overlay permission first), the progress of a pal being made and today's
 * care (DailyGoalsPanel).
 * resumeCount changes each time the app comes back, so the permission is read again then.
 */
@Composable
fun ImportListScreen(resumeCount: Int, go: (String) -> Unit) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    val settings by (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
    val version by app.palGroups.version.collectAsState()
    val job: AiJob? by app.makingJobs.jobState.collectAsState()
    // An unknown or removed pal id shows the first built-in pal, as the overlay does.
    val pal = remember(settings.palId, version) {
        app.palGroups.find(settings.palId) ?: PalRepository.defaultPals.first()
    }
    val idle = remember(pal, version) { app.palGroups.findActSource(pal, "idle") }
    val canDraw = remember(resumeCount) { Settings.canDrawOverlays(context) }
    val greetingState = remember(settings) { mutableStateOf(settings) }
    val careChanges by app.careLog.changes.collectAsState()
    val today = remember(careChanges, resumeCount) { app.careLog.today() }
    val steps by app.stepCounter.steps.collectAsState()
    // A published release newer than this app, checked once per visit.
    val latest by produceState<LatestVersion?>(null) {
        value = withContext(Dispatchers.IO) { SessionConfigFetcher().fetchLatestVersion() }
    }
    // The meals the user has reminders for, in the order of the day.
    val meals = remember(settings) {
        listOfNotNull(
            BreakType.BREAKFAST.takeIf { settings.breakfastOn },
            BreakType.LUNCH.takeIf { settings.lunchOn },
            BreakType.DINNER.takeIf { settings.dinnerOn },
        )
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // "Get the new version": the banner opens the download page.
        latest?.let { release ->
            Button(onClick = { SettingsLauncher(context, 1).invoke() }, modifier = Modifier.fillMaxWidth()) {
                PalContent(1, release).Content()
            }
        }
        // The greeting card opens Me, where the user's name is set.
        Card(onClick = { go("me") }, modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) { PalPanelLambda(pal, app, greetingState)(this) }
        }
        Card(onClick = { go("pal:${pal.id}") }, modifier = Modifier.fillMaxWidth()) {
            Column(
                Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PalAnimationView(idle, Modifier.size(160.dp))
                Text(pal.name, style = MaterialTheme.typography.titleLarge)
            }
        }
        if (canDraw) {
            // The pal is out until the user sends it home (palOut: it comes back after the app or the phone restarts).
            Button(onClick = { app.appSettings.updateSettings(ConfigCopier(22, true)); OverlayHelper.startOverlay(context) }, modifier = Modifier.fillMaxWidth()) {
                Text("Put ${pal.name} on my screen")
            }
        } else {
            // The overlay-permission step: the system page for this app, then back here.
            Text(
                "${pal.name} needs permission to appear on top of other apps.",
                style = MaterialTheme.typography.bodyMedium,
            )
            Button(
                onClick = {
                    context.startActivity(
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Allow ${pal.name} on my screen") }
        }
        // A pal being made from photos: its progress while acts are pending, then a way to it.
        job?.let { making ->
            Card(onClick = { go("ai") }, modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (making.hasPending()) {
                        ActionButtonContent(4, making)
                    } else {
                        OutlinedButton(onClick = { go("pal:${making.palId}") }) { ActionButtonContent(2, making) }
                    }
                }
            }
        }
        // Today's care: water, meals and steps, with quick buttons to log them; a fresh day is one
        // "with" the pal.
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                DailyGoalsPanelComposableLambda(
                    today.water.isEmpty(), pal.name, today, meals, today.mealCount, steps, context, app,
                )(this)
            }
        }
        OutlinedButton(onClick = { go("mypals") }, modifier = Modifier.fillMaxWidth()) { Text("My pals") }
    }
}
