package app.reminder

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.pal.PalSettingsStore
import app.pal.TimerState
import com.google.firebase.messaging.FirebaseMessaging
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/** Puts every enabled care reminder back on AlarmManager; alarms do not survive a reboot or an update. */
fun PalsApp.rearmCareReminders() {
    CareAlarms.rescheduleAll(this)
}

/**
 * A timer whose end passed while nothing ran (a reboot) is cleared; a running one gets its backup
 * wake-up again. A stopwatch (no end) is left as it is.
 */
fun PalsApp.rearmTimers() {
    val timer = timerStore.state.value
    if (!timer.hasEndsAt()) return
    if (timer.endsAt <= System.currentTimeMillis()) {
        timerStore.save(TimerState(0L, 0L, 0))
        CareAlarms.scheduleWakeAt(this, null)
    } else {
        CareAlarms.scheduleWakeAt(this, timer.endsAt)
    }
}

/** The same check each time the main screen opens, so the screen never shows a timer that is over. */
fun PalsApp.refreshTimersOnOpen() {
    rearmTimers()
}

/**
 * Waits until the settings' pending writes are on disk (updateSettings applies them in the
 * background; an empty commit queues behind them): ReminderSyncTask's settings sync jobs.
 */
suspend fun PalSettingsStore.sync() {
    withContext(Dispatchers.IO) { prefs.edit().commit() }
}

/** Fetches the account, features, plans and partners from the backend; offline the saved copy stays. */
suspend fun PalsApp.syncCatalog() {
    backend.refreshConfig()
}

/** Sends this install's push token to the backend, so news and offers reach it. */
suspend fun PalsApp.registerPushToken() {
    val token = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull() ?: return
    backend.pushToken(token)
}

/** A making job left with pending acts (the app was closed mid-way) carries on. */
fun PalsApp.resumeAnimationJobs() {
    if (makingJobs.jobState.value?.hasPending() == true) makingJobs.startMaking()
}

/**
 * Each time the phone gets a working internet connection back, pending making work resumes and the
 * catalog is fetched again. Runs for the life of the process.
 */
suspend fun PalsApp.watchConnectivity() {
    val cm = getSystemService(ConnectivityManager::class.java) ?: return
    var online = cm.getNetworkCapabilities(cm.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                trySend(caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        cm.registerDefaultNetworkCallback(callback)
        awaitClose { cm.unregisterNetworkCallback(callback) }
    }.collect { validated ->
        // Only the change from offline to online counts; the start-up tasks cover the first fetch.
        if (validated && !online) {
            resumeAnimationJobs()
            syncCatalog()
        }
        online = validated
    }
}
