package app.ui2

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import app.services.AppServices

/**
 * One settings section, route "settings:<key>" (pal, care, screen, goal, where, shots …): the
 * section's cards from PalScreenContent2 under a titled bar. Permissions the cards look at are
 * checked again whenever [resumeCount] changes, i.e. on coming back from the system settings.
 */
@Composable
fun SettingsScreen(resumeCount: Int, key: String, onBack: () -> Unit, go: (Any?) -> Unit) {
    val context = LocalContext.current
    val app = remember { AppServices.from(context) }
    val saved by app.appSettings.settingsState.collectAsState()
    // The cards read the settings from this state; each change they make goes through the store
    // and comes back here.
    val prefs = remember { mutableStateOf(saved) }
    LaunchedEffect(saved) { prefs.value = saved }
    val pal = app.palGroups.find(saved.palId)
    val notifOk = remember(resumeCount) { NotificationManagerCompat.from(context).areNotificationsEnabled() }
    val access = remember(resumeCount) { hasUsageAccess(context) }
    val allowed = remember { mutableStateOf(Settings.canDrawOverlays(context)) }
    LaunchedEffect(resumeCount) { allowed.value = Settings.canDrawOverlays(context) }
    // State the water, meal and on-screen cards share; it lives as long as the section is open.
    val water = remember { mutableIntStateOf(0) }
    // The time rows leave their title and setter here (TimeRangePicker, MealTimeSelector); the clock opens on water's minutes.
    val meals = remember { mutableStateOf<Any?>(null) }
    PalsScreens.showTitledScaffold(
        title = "Settings",
        onBack = onBack,
        // The section's own column scrolls.
        scroll = false,
        content = {
            // A null key goes back to the settings grid; any other opens that route.
            PalScreenContent2(
                PaddingValues(), key, pal, { route -> if (route == null) onBack() else go(route) },
                resumeCount, prefs, app, allowed, notifOk, water, meals as androidx.compose.runtime.MutableState<Boolean>, access, context,
            )
        },
    )
    (meals.value as? Pair<*, *>)?.let { (title, onPick) ->
        @Suppress("UNCHECKED_CAST")
        EditTimeDialog(title as String, water.intValue, { (onPick as (Any?) -> Unit)(it); meals.value = null }) { meals.value = null }
    }
}

/** The form the route map calls with its own composer. */
@JvmName("SettingsScreenIn")
fun SettingsScreen(resumeCount: Int, changed: Int, key: String, composer: Composer, onBack: () -> Unit, go: (Any?) -> Unit) {
    val content: @Composable () -> Unit = { SettingsScreen(resumeCount, key, onBack, go) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 1)
}

// Usage access as the pal screens read it: only MODE_ALLOWED counts.
private fun hasUsageAccess(context: Context): Boolean {
    val appOps = context.getSystemService(AppOpsManager::class.java) ?: return false
    val mode = if (Build.VERSION.SDK_INT >= 29) {
        appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
    } else {
        @Suppress("DEPRECATION")
        appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
    }
    return mode == AppOpsManager.MODE_ALLOWED
}
