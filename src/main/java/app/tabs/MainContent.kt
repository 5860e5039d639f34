package app.tabs

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.overlay.DefaultValueSupplier
import app.pal.PalPrefs
import app.services.AppServices
import app.ui2.AppTheme
import app.ui2.OnboardingScreen
import app.ui2.PalScreenLambda
import app.ui2.ReducedMotionUtils
import app.ui2.ScreenContent3
import com.teldalix.screenpals.MainActivity
import kotlinx.coroutines.flow.StateFlow

/**
 * The main screen: the theme, the onboarding gate, then a scaffold whose bottom bar is the tab
 * bar and whose content animates between the routes of the back stack.
 */
@Composable
fun MainContent(activity: MainActivity) {
    val themed: @Composable () -> Unit = { MainScreen(activity) }
    // ApplyTheme takes its content as a ComposableLambda; the compiler wraps the lambda above in
    // one.
    AppTheme.ApplyTheme(themed as z0.a_2, currentComposer as r0.o_2, 0)
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun MainScreen(activity: MainActivity) {
    val app = AppServices.from(activity)
    val settings by (app.appSettings.settingsState as StateFlow<PalPrefs>).collectAsState()
    // Until the first run is finished the onboarding steps take the whole screen; finishing them
    // stores onboarded, which brings the tabs in.
    if (!settings.onboarded) {
        OnboardingScreen(onDone = {
            app.appSettings.updateSettings { (it as PalPrefs).copy(onboarded = true) }
        })
        return
    }
    // The stack holds route strings and starts as ["home"]; visited collects the routes shown
    // at least once.
    val backStack = remember(DefaultValueSupplier(17)) as SnapshotStateList<String>
    val visited = remember { mutableSetOf<String>() }
    val reduceMotion = remember { ReducedMotionUtils.isReducedMotionEnabled(activity) }
    // A route handed to the activity (the "route" extra, a new intent) is taken once: cleared,
    // then opened.
    val pending = activity.route.value
    LaunchedEffect(pending) {
        if (pending != null) {
            activity.route.value = null
            MainActivity.navigateTo(activity, backStack, pending)
        }
    }
    // At the root back is not handled here, so it leaves the activity.
    BackHandler(enabled = backStack.size > 1) {
        MainActivity.popRoute(backStack)
    }
    val top = backStack.last()
    // The tab bar highlights the tab a sub-route belongs to ("settings:care" is under me).
    val tab = BottomNav.routeParents[top.substringBefore(':')] ?: top
    CompositionLocalProvider(ReducedMotionUtils.LocalReducedMotion provides reduceMotion) {
        Scaffold(
            bottomBar = {
                PalScreenLambda(tab, 18, backStack).invoke(currentComposer, 0)
            },
        ) { padding ->
            ScreenContent3(top, backStack as b1.v_2, reduceMotion, visited, activity, app)
                .invoke(padding, currentComposer, 0)
        }
    }
}
