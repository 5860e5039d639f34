/*
 * Builds a Surroundings snapshot from the foreground app, music state, clock and battery each time
 * buildStatus is called. The foreground package is tracked across calls. lastQueryTime makes each
 * usage-events query cover only the span since the previous reading, and lastForegroundPackage
 * keeps the last answer when that span has no foreground switch. Launcher detection uses a package
 * set that is built lazily, once per reader.
 */
package app.overlay

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.os.Process
import app.aijob.AppOpsHelper
import app.model.AppCategories
import app.model.AppCategory
import app.model.Surroundings
import com.teldalix.screenpals.overlay.OverlayService
import java.util.Calendar

/** Collects a view of the current device surroundings. */
class DeviceStateReader(val service: OverlayService) {
    private val usageStats =
        service.getSystemService(UsageStatsManager::class.java)
    private val audioManager =
        service.getSystemService(AudioManager::class.java)

    /**
     * Persists between calls, so an app that stays in front with no new events keeps being
     * reported.
     */
    private var lastForegroundPackage: String? = null
    private var lastQueryTime = 0L

    @Suppress("UNCHECKED_CAST")
    private val launcherPackages by lazy { DeviceActionLambda(0, this).invoke() as Set<String> }

    fun isLauncherPackage(packageName: String?): Boolean {
        return packageName != null && launcherPackages.contains(packageName)
    }

    /**
     * Take a quick reading.
     *
     * The system only lets us see the foreground app if the user has granted the special
     * "Usage access" permission; otherwise [foregroundPackage] stays null and we just return
     * the remaining (always-available) signals.
     */
    fun buildStatus(): Surroundings {
        val context = service
        val opsManager = context.getSystemService(AppOpsManager::class.java)
        // Without an AppOpsManager, access counts as denied.
        val hasUsageAccess = opsManager != null && run {
            val usage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsHelper.unsafeCheckOp(opsManager, Process.myUid(), context.packageName)
            } else {
                @Suppress("DEPRECATION")
                opsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    Process.myUid(),
                    context.packageName
                )
            }
            usage == AppOpsManager.MODE_ALLOWED
        }
        var foregroundPackage: String? = null
        if (hasUsageAccess) {
            val now = System.currentTimeMillis()
            runCatching {
                // The first query looks back 30 minutes. Later ones start one second before the
                // previous query time, so consecutive windows overlap by one second.
                val start = if (lastQueryTime == 0L) now - 30 * 60 * 1000L else lastQueryTime - 1000
                // One Event object is reused for every getNextEvent call, and the last
                // MOVE_TO_FOREGROUND read wins.
                val event = UsageEvents.Event()
                // A null usageStats throws here and runCatching swallows it, which leaves the
                // previous package in place.
                usageStats!!.queryEvents(start, now).run {
                    while (hasNextEvent()) {
                        getNextEvent(event)
                        @Suppress("DEPRECATION")
                        if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) lastForegroundPackage =
                            event.packageName
                    }
                }
            }
            lastQueryTime = now
            foregroundPackage = lastForegroundPackage
        }

        // Battery status comes from a sticky broadcast — readable without any permission.
        val batteryIntent = kotlin.runCatching {
            f3.a_2.b(
                context,
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                4
            )
        }.getOrNull()
        // A missing battery intent reads as 100 percent and not charging.
        val (batteryPercent, charging) = if (batteryIntent == null) {
            100 to false
        } else {
            val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val fullScale = scale.takeIf { it > 0 } ?: 100
            // Example: level 37 with scale 50 gives 74. A missing level reads as 100, and a
            // non-positive scale is treated as 100.
            val pct = if (level < 0) 100 else (level * 100 / fullScale).coerceIn(0, 100)
            // Any non-zero plug type counts as charging.
            val chargingFlag = batteryIntent.getIntExtra(
                BatteryManager.EXTRA_PLUGGED,
                0
            ) != 0
            pct to chargingFlag
        }

        // minute counts minutes since midnight, so 14:05 gives 845. inApp and social both exclude
        // this app and launchers, but only inApp also requires a known package.
        return Surroundings(
            app = if (foregroundPackage == context.packageName) AppCategory.NONE
            else AppCategories.categoryOf(foregroundPackage),
            musicPlaying = audioManager != null && audioManager.isMusicActive,
            home = isLauncherPackage(foregroundPackage),
            minute = Calendar.getInstance().let { it[Calendar.HOUR_OF_DAY] * 60 + it[Calendar.MINUTE] },
            battery = batteryPercent,
            charging = charging,
            inApp = foregroundPackage != null
                    && foregroundPackage != context.packageName
                    && !isLauncherPackage(foregroundPackage),
            social = foregroundPackage != context.packageName
                    && !isLauncherPackage(foregroundPackage)
                    && AppCategories.isSocialApp(foregroundPackage),
            pkg = foregroundPackage
        )
    }
}
