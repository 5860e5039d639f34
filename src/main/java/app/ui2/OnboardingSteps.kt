/*
 * Onboarding steps, each of which wraps OnboardingStep with its own colour, icon and copy built
 * from the active pal's name, and hands the real settings to an inner editor. Step content reads
 * app state by collecting the repository's appStateFlow, so each step recomposes on every
 * emission. The meal and water steps share one pattern: a nullable pair holds the dialog title and
 * the asking row's callback, and the time dialog is drawn after the step only while that pair is
 * set. The location step swaps itself for a places picker. The remaining helpers check usage
 * access and request the notification permission.
 */
@file:JvmName("OnboardingSteps")

package app.ui2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import app.common.PalAnimationView
import app.model.ActivityStatuses
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.services.AppServices

/**
 * Shared by every step here so their headers have the same height.
 */
val StepHeaderHeight = 150.dp

@Composable
fun restEyesStep(step: String, onNext: () -> Unit, onSkip: () -> Unit) {
    // Collecting appStateFlow as state makes this step recompose on each emission, so
    // RestBreakSettings always gets the latest settings.
    val app = AppServices.from(LocalContext.current)
    val appState by app.appSettings.settingsState.collectAsState()
    val name = palName()
    OnboardingStep(
        color = PalTint.Grape, step = step, icon = "rest",
        title = "Breaks from social apps \uD83D\uDE0C",
        body = "After a while on Instagram, Facebook or other social apps, " + name +
            " asks you to rest your eyes. They keep count of your reels too.",
        headerHeight = StepHeaderHeight,
        onSkip = onSkip,
    ) {
        RestBreakSettings(app = app, appState = appState, palName = name, onNext = onNext)
    }
}

/**
 * Meal times: tapping a time opens the time dialog below the step, which
 * hands the picked minutes back to the row that asked for it.
 */
@Composable
fun mealTimesStep(step: String, onNext: () -> Unit, onSkip: () -> Unit) {
    val app = AppServices.from(LocalContext.current)
    val appState by app.appSettings.settingsState.collectAsState()
    val name = palName()
    // Null means no dialog; otherwise it holds the dialog title and the callback of the row that
    // opened it, while pickedMinutes holds the value the dialog starts from.
    val picking = remember { mutableStateOf<Pair<String, (Int) -> Unit>?>(null) }
    val pickedMinutes = remember { mutableIntStateOf(0) }
    OnboardingStep(
        color = PalTint.Tangerine, step = step, icon = "meal",
        title = "Meal times \uD83C\uDF7D",
        body = name + " reminds you to eat at these times. Tap a time to change it, or switch a meal off.",
        headerHeight = StepHeaderHeight,
        onSkip = onSkip,
    ) {
        // onPickTime writes the row's current minutes before setting picking, so the dialog opens
        // on that row's existing time rather than the previous one.
        MealTimesEditor(
            app = app,
            appState = appState,
            onPickTime = { title, minutes, onPicked ->
                pickedMinutes.intValue = minutes
                picking.value = title to onPicked
            },
            onNext = onNext,
        )
    }
    // Both confirm and dismiss clear picking, which removes the dialog on the next recomposition;
    // on confirm the chosen minutes go only to the row that opened it.
    picking.value?.let { (title, onPicked) ->
        EditTimeDialog(
            title = title,
            minutes = pickedMinutes.intValue,
            onConfirm = { mins -> picking.value = null; onPicked(mins) },
            onDismiss = { picking.value = null },
        )
    }
}

/** Shown only while usage access is missing; rechecked whenever the permission refresh tick changes. */
@Composable
fun usageAccessCard(message: String) {
    val context = LocalContext.current
    val tick = PalsScreens.observeResumeCount()
    // Keyed on the tick, so the app-ops query runs again only when permissionRefreshTick yields a
    // new value, not on every recomposition.
    val granted = remember(tick) {
        val appOps = context.getSystemService(AppOpsManager::class.java)
        // A missing AppOpsManager counts as not granted; from API 29 unsafeCheckOpNoThrow is used,
        // otherwise checkOpNoThrow, and only MODE_ALLOWED counts as granted, so default or ignored
        // modes still show the card.
        appOps != null && (
            if (Build.VERSION.SDK_INT >= 29)
                appOps.unsafeCheckOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
            else
                appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.packageName)
            ) == AppOpsManager.MODE_ALLOWED
    }
    // Returning early emits nothing, so the card disappears as soon as access is seen.
    if (granted) return
    ToneSurface(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(10.dp)) {
        UsageAccessHint(message = message, context = context)
    }
}

/**
 * Water breaks: tapping a time opens the time dialog below the step, which
 * hands the picked minutes back to the row that asked for it.
 */
@Composable
fun waterBreakStep(step: String, onNext: () -> Unit, onSkip: () -> Unit) {
    val app = AppServices.from(LocalContext.current)
    val appState by app.appSettings.settingsState.collectAsState()
    val name = palName()
    val picking = remember { mutableStateOf<Pair<String, (Int) -> Unit>?>(null) }
    val pickedMinutes = remember { mutableIntStateOf(0) }
    OnboardingStep(
        color = PalTint.Sky, step = step, icon = "water",
        title = "Water breaks 💧",
        body = name + " brings you a glass now and then. Tap “I drank water” and it's counted in Today.",
        headerHeight = StepHeaderHeight,
        onSkip = onSkip,
    ) {
        // Same dialog hand-off as the meal step: onPickTime seeds pickedMinutes, then publishes
        // the title and callback.
        WaterBreakSettings(
            app = app,
            appState = appState,
            onPickTime = { title, minutes, onPicked ->
                pickedMinutes.intValue = minutes
                picking.value = title to onPicked
            },
            onNext = onNext,
        )
    }
    // Drawn only while picking is set; confirming clears it before passing the minutes to the
    // row's callback.
    picking.value?.let { (title, onPicked) ->
        EditTimeDialog(
            title = title,
            minutes = pickedMinutes.intValue,
            onConfirm = { mins -> picking.value = null; onPicked(mins) },
            onDismiss = { picking.value = null },
        )
    }
}

@Composable
fun locationStep(step: String, onDone: () -> Unit) {
    val name = palName()
    // Plain remember, so the picker closes again if the composable leaves composition.
    var showPlaces by remember { mutableStateOf(false) }

    // While open, the picker replaces the whole step; BackHandler makes back close the picker
    // instead of leaving onboarding, and return skips drawing the step underneath.
    if (showPlaces) {
        PlacesPicker { showPlaces = false }
        BackHandler { showPlaces = false }
        return
    }

    // No onSkip is passed, and the step only finishes through PlacesSummary's onNext, which calls
    // onDone.
    OnboardingStep(
        color = PalTint.Leaf, step = step, icon = "walk",
        title = "Where " + name + " shows 📍",
        body = "Pick the places " + name + " joins you. You can change these any time in Settings.",
        headerHeight = StepHeaderHeight,
    ) {
        PlacesSummary(palName = name, onEditPlaces = { showPlaces = true }, onNext = onDone)
    }
}

/**
 * The last setup step: signing in with Google (the Me page's sign-in panel) so what is bought comes
 * along to a new phone, or going on without it; onNext ends onboarding either way.
 */
@Composable
fun saveProgressStep(step: String, onNext: () -> Unit) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    val account by app.backend.accountFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Set by the panel: true to sign in with another Google account, false to sign out.
    val choice = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(choice.value) {
        when (choice.value) {
            true -> signInWithGoogle(app, context, scope, busy, error)
            false -> {
                busy.value = true
                app.backend.logout().onFailure { error.value = it.message ?: "Signing out didn't work" }
                busy.value = false
            }
            null -> return@LaunchedEffect
        }
        choice.value = null
    }
    val signedIn = !account?.email.isNullOrBlank()
    OnboardingStep(
        color = PalTint.Sun, step = step, icon = "happy",
        title = "Save your progress",
        body = "Sign in with Google and your pass, credits and characters come along to a new phone. You can also do it later in Me.",
    ) {
        SignInPanel(account?.email.orEmpty(), busy, choice, !account?.googleClientId.isNullOrBlank(), scope, app, context, error)
        PalButton(if (signedIn) "Done" else "Not now", onClick = onNext, tint = PalTint.Leaf, full = true)
    }
}

/** The active pal's name, or "Your pal" when there is none. */
@Composable
fun palName(): String {
    val app = AppServices.from(LocalContext.current)
    val appState by app.appSettings.settingsState.collectAsState()
    // The lookup runs again only when palId changes; an id that matches no pal gives the fallback
    // name.
    return remember(appState.palId) {
        app.palGroups.find(appState.palId)?.name ?: "Your pal"
    }
}

@Composable
fun rememberNotificationPermissionRequest(granted: Boolean, onResult: () -> Unit): () -> Unit {
    val context = LocalContext.current
    // onResult runs whether the user grants or denies, so callers must check the permission again
    // themselves.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onResult() }
    return {
        // Skips the system dialog and calls onResult directly when the caller already knows it is
        // granted, below API 33 where POST_NOTIFICATIONS is not a runtime permission, or when the
        // check shows it is granted.
        if (granted || Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) onResult()
        else launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}

/**
 * One setup step: a header in the step's colour with the step label and the active pal doing
 * [icon] (an activity key), the title and body, then the step's own content. onSkip, when given,
 * adds a Skip button to the header.
 */
@Composable
fun OnboardingStep(
    color: PalTint,
    step: String,
    icon: String,
    title: String,
    body: String,
    headerHeight: Dp = StepHeaderHeight,
    onSkip: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val app = AppServices.from(LocalContext.current)
    val appState by app.appSettings.settingsState.collectAsState()
    val colors = color.colorsFor()
    val source = remember(appState.palId, icon) {
        app.palGroups.find(appState.palId)?.let { app.palGroups.findActSource(it, icon) }
    }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).systemBarsPadding()
            .verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(Modifier.fillMaxWidth().height(headerHeight).clip(RoundedCornerShape(24.dp)).background(colors.container)) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ToneLabel(step, color)
                Spacer(Modifier.weight(1f))
                if (onSkip != null) TextButton(onClick = onSkip) { Text("Skip", color = colors.onContainer) }
            }
            // Without art for the activity, its emoji stands in for the pal.
            if (source != null) PalAnimationView(source, Modifier.size(headerHeight * 0.8f).align(Alignment.BottomEnd).padding(8.dp))
            else Text(ActivityStatuses.emojisByKey[icon] ?: "", Modifier.align(Alignment.BottomEnd).padding(20.dp), style = MaterialTheme.typography.displaySmall)
        }
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Text(body, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
        content()
    }
}

/** Why usage access is needed, and a button to the system's usage access settings. */
@Composable
fun UsageAccessHint(message: String, context: Context) {
    Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    // FLAG_ACTIVITY_NEW_TASK lets the launch work even when the context is not an Activity.
    PalButton("Allow Usage access", onClick = {
        context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }, tint = PalTint.Sky, compact = true)
}
