/*
 * Hosts the Compose UI and holds the observable state it reads: the route from intents, a resume
 * counter, the overlay permission flag and the week selection. Partner deep links are parsed here
 * and passed to PartnerLinks on the application scope. Each resume re-subscribes the step counter,
 * refreshes timers, restarts pending making jobs and starts the overlay when it is switched on and
 * permitted. onPause drops the step subscription. Companion helpers edit a back stack, and a reset
 * always leaves "home" at the bottom.
 */
package com.teldalix.screenpals

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.overlay.pictures.OverlayHelper
import app.partner.PartnerLinks
import app.reminder.refreshTimersOnOpen
import app.services.AppServices
import app.tabs.BottomNav
import app.tabs.MainContent
import com.teldalix.screenpals.overlay.OverlayService
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    /**
     * Raised by one on every onResume, so readers can key effects on each return to the screen.
     */
    val resumeCount = mutableIntStateOf(0)

    /**
     * Set by onCreate / onNewIntent from the intent's "route" extra.
     */
    val route = mutableStateOf<String?>(null)

    val overlayAllowed = mutableStateOf(false)

    /**
     * True only when the last navigateTo target was "week".
     */
    val weekSelected = mutableStateOf(false)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The route is replaced only when the extra is present, so an intent without one keeps the
        // previous route.
        intent.getStringExtra("route")?.let { route.value = it }
        handleDeepLink(intent)
    }

    /**
     * Handles the partner deep link: screenpals://partner/{code}?r=... . A malformed or missing
     * link is ignored.
     */
    fun handleDeepLink(intent: Intent?) {
        val data = intent?.data ?: return
        if (data.scheme != "screenpals" || data.host != "partner") return
        // For example "/ab12" gives "ab12" (length 4, accepted), while a three-character code ends
        // the handling.
        val code = data.pathSegments.firstOrNull()?.trim()?.takeIf { it.length in 4..24 } ?: return
        // getQueryParameter throws on opaque URIs, so any failure leaves the referrer null.
        val referrer = runCatching { data.getQueryParameter("r") }.getOrNull()
        val app = AppServices.from(this)
        app.appScope.launch { PartnerLinks.open(app, code, referrer, this@MainActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        route.value = intent?.getStringExtra("route")
        handleDeepLink(intent)
        // Read again in onResume, because the permission can change in system settings while the
        // app is away.
        overlayAllowed.value = Settings.canDrawOverlays(this)
        setContent {
            MainContent(this@MainActivity)
        }
    }

    override fun onPause() {
        // The "app" key pairs with the subscribe call in onResume.
        AppServices.from(this).stepCounter.unsubscribe("app")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppServices.from(this).stepCounter.subscribe("app")
        val app = AppServices.from(this)
        app.appScope.launch { app.refreshTimersOnOpen() }
        resumeCount.intValue += 1
        overlayAllowed.value = Settings.canDrawOverlays(this)
        val manager = AppServices.from(this).makingJobs
        val state = manager.jobState.value
        if (state != null && state.hasPending()) manager.startMaking()
        // Start the overlay when it is switched on but not running and the permission is granted.
        if (AppServices.from(this).appSettings.settings.palOut &&
            !OverlayService.isRunningFlow.value &&
            Settings.canDrawOverlays(this)
        ) {
            OverlayHelper.startOverlay(this)
        }
    }

    // Back-stack helpers for the composed UI.
    companion object {
        @JvmStatic
        fun popRoute(backStack: SnapshotStateList<String>) {
            // The last entry is never removed, so the stack never becomes empty.
            if (backStack.size > 1) {
                backStack.removeAt(backStack.lastIndex)
            }
        }

        @JvmStatic
        fun navigateTo(activity: MainActivity, backStack: SnapshotStateList<String>, route: String) {
            activity.weekSelected.value = route == "week"
            if (route == "week") {
                resetTo(backStack, "wellbeing")
                return
            }
            // An alias resolves to its route first. A bottom-nav route then resets the stack, and
            // any other route is pushed.
            val target = BottomNav.routeAliases[route] ?: route
            if (BottomNav.routes.contains(target)) {
                resetTo(backStack, target)
                return
            }
            // This check keeps the same route from being pushed twice in a row.
            if (backStack.lastOrNull() != target) {
                backStack.add(target)
            }
        }

        @JvmStatic
        fun resetTo(backStack: SnapshotStateList<String>, route: String) {
            // resetTo(stack, "home") gives ["home"], and resetTo(stack, "wellbeing") gives
            // ["home", "wellbeing"].
            backStack.clear()
            backStack.add("home")
            if (route != "home") {
                backStack.add(route)
            }
        }
    }
}
