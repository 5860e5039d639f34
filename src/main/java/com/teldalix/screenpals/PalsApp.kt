package com.teldalix.screenpals

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import app.aijob.MakingJobActions
import app.aijob.MakingJobs
import app.aijob.PartStatus
import app.pal.BackendClient
import app.pal.CareLog
import app.pal.PalCoinSync
import app.pal.Pal
import app.pal.PalRepository
import app.pal.PalSettingsStore
import app.pal.PartnerSync
import app.pal.StepCounter
import app.pal.StreakTracker
import app.pal.TimerStore
import app.pal.WeatherPrefs
import app.reminder.CareNotifications
import app.reminder.rearmCareReminders
import app.reminder.rearmTimers
import app.reminder.registerPushToken
import app.reminder.resumeAnimationJobs
import app.reminder.syncCatalog
import app.reminder.watchConnectivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PalsApp : Application() {
    /**
     * On the main dispatcher with a SupervisorJob, one failed child does not cancel the scope or
     * the other launches.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Time in elapsedRealtime milliseconds, so wall-clock changes do not move it. At 0 no
     * temporary allowance is active.
     */
    @Volatile
    var suppressUntil: Long = 0L

    /**
     * A pal is active when it needs no unlock, "on_screen" is unlocked, or the suppressUntil
     * window is still open.
     */
    fun isPalActive(pal: Pal) =
        !pal.requiresUnlock || backend.isFeatureEnabled("on_screen") ||
            SystemClock.elapsedRealtime() < suppressUntil

    // The key set for one pal: its own keys (only the unlocked ones while a locked pal is not
    // temporarily allowed) plus its shared keys.
    fun palKeys(pal: Pal): Set<String> {
        val own = palGroups.keysOf(pal)
        // Outside the suppressUntil window, a locked pal keeps only the own keys that the backend
        // allows.
        val own2 = if (pal.requiresUnlock && SystemClock.elapsedRealtime() >= suppressUntil) own.filter { backend.isActAllowed(it) }.toSet() else own
        return own2 + palGroups.sharedKeysOf(pal)
    }

    val isCurrentPalActive: Boolean
        get() = isPalActive(palGroups.find(appSettings.settings.palId) ?: PalRepository.defaultPals.first())

    /**
     * Each service is built on first access, not during onCreate.
     */
    val backend by lazy { BackendClient(this) }
    val palGroups by lazy { palCollections }
    val palCollections by lazy { PalRepository(this) }

    val makingJobs: MakingJobs by lazy {
        MakingJobs(this)
    }
    val partnerSync: PartnerSync by lazy {
        PartnerSync(this)
    }
    val palCoinSync by lazy {
        PalCoinSync(this)
    }
    val appSettings by lazy {
        PalSettingsStore(this)
    }
    val streakTracker by lazy {
        StreakTracker(this, appSettings)
    }
    val stepCounter by lazy {
        StepCounter(this)
    }
    val weatherPrefs by lazy {
        WeatherPrefs(this)
    }
    val careLog by lazy {
        CareLog(this)
    }
    val timerStore by lazy {
        TimerStore(this)
    }
    private val nudgeStates by lazy { logic.Nudges() }

    /** The nudges' states (ScreenActions kind 0 marks a nudge acted on). */
    fun nudges(): logic.Nudges = nudgeStates
    /** Reset to 0 when the kept-days streak is not one of the review intervals. */
    val reviewCounter = java.util.concurrent.atomic.AtomicInteger()

    override fun onCreate() {
        super.onCreate()
        // Notification channels.
        val notificationManager = getSystemService(NotificationManager::class.java)!!
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // Old channels are removed first. A failed delete does not stop the rest of the setup.
        for (channelId in CareNotifications.SOUND_CHANNELS) {
            runCatching { notificationManager.deleteNotificationChannel(channelId) }
        }
        // Two reminder channels exist because the app cannot change a channel's sound once it is
        // created. The quiet one clears its sound.
        for ((channelId, withSound) in listOf("care_sound" to true, "care_quiet" to false)) {
            val channel = NotificationChannel(
                channelId,
                if (withSound) "Reminders" else "Reminders (silent)",
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.description = "Water breaks, meals and eye rests"
            if (withSound) {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes)
            } else {
                channel.setSound(null, null)
            }
            channel.enableVibration(false)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
        val newsChannel = NotificationChannel("news", "News & offers", NotificationManager.IMPORTANCE_DEFAULT)
        newsChannel.description = "New pals, animations and offers from Screen Pals"
        notificationManager.createNotificationChannel(newsChannel)
        val alarmAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // One timer channel per vibration style; index 0 does not vibrate.
        for (i in 0 until 4) {
            // i stays within 0..3, so the ids run from alarm_v0 to alarm_v3, and timerStyles needs
            // at least four entries.
            val channel = NotificationChannel(
                "alarm_v" + i.coerceIn(0, 3),
                "Timer (" + CareNotifications.VIBRATION_LABELS[i] + ")",
                NotificationManager.IMPORTANCE_HIGH,
            )
            channel.description = "When your pal's timer is up"
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), alarmAttributes)
            // Each pattern is a delay, then on, then off, in milliseconds. Style 1, for example,
            // buzzes 150 ms and then pauses 850 ms.
            val pattern = when (i) {
                0 -> null
                1 -> longArrayOf(0L, 150L, 850L)
                2 -> longArrayOf(0L, 450L, 550L)
                else -> longArrayOf(0L, 900L, 250L)
            }
            channel.enableVibration(pattern != null)
            if (pattern != null) {
                channel.vibrationPattern = pattern
            }
            // Requested so that timer alerts can sound during Do Not Disturb.
            channel.setBypassDnd(true)
            notificationManager.createNotificationChannel(channel)
        }
        // Each startup task runs in its own coroutine, so a failure in one leaves the others
        // running.
        appScope.launch {
            rearmCareReminders()
        }
        appScope.launch {
            rearmTimers()
        }
        appScope.launch {
            syncCatalog()
        }
        // Read the Play install referrer once; failures are ignored.
        // The referrer is read at most until referrer_checked is set. Builder and connection
        // errors are swallowed so startup never fails on them.
        if (!partnerSync.prefs.getBoolean("referrer_checked", false)) {
            runCatching {
                val client = InstallReferrerClient.newBuilder(this).build()
                runCatching {
                    client.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                runCatching { partnerSync.processInstallReferrer(client) }
                            }
                            // The connection is closed after any setup result, not only OK.
                            runCatching { client.endConnection() }
                        }

                        override fun onInstallReferrerServiceDisconnected() {}
                    })
                }
            }
        }
        appScope.launch {
            registerPushToken()
        }
        appScope.launch {
            watchConnectivity()
        }
        appScope.launch {
            resumeAnimationJobs()
        }
        // Load the making jobs and put any job left in MAKING back to WAITING.
        val manager = makingJobs
        // The manager reads job.json when it is built, so the state read below is the saved one.
        val value = manager.jobState.value
        // Jobs left in MAKING go back to WAITING unless the making loop has already started. Other
        // statuses are kept.
        if (value != null && !manager.started && value.items.any { it.state == PartStatus.MAKING }) {
            manager.saveJob(
                value.copy(
                    items = value.items.map {
                        if (it.state == PartStatus.MAKING) it.copy(state = PartStatus.WAITING) else it
                    },
                ),
            )
        }
        // Any failure while setting up crash reporting is ignored.
        runCatching {
            // On a device the provider that the manifest merger adds has started Firebase by now;
            // where none ran, the default app starts here from the google-services resources.
            FirebaseApp.initializeApp(this)
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.sendUnsentReports()
            appScope.launch {
                crashlytics.setCustomKey("device_model", Build.MODEL)
            }
            // Crash reports carry the account's device code as their user id (MakingJobActions' last branch).
            appScope.launch { backend.accountFlow.collect(MakingJobActions(8, crashlytics)) }
        }
    }
}
