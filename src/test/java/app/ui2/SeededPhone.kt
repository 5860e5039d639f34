package app.ui2

import android.Manifest
import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Process
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAppOpsManager
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowUsageStatsManager
import java.time.LocalDate
import java.time.ZoneId

/**
 * A phone's data for the services Robolectric shadows (used by StartApp's -Dstart.seed and the
 * wellbeing tests): usage access on or off, three apps' use on each of the last three days
 * (Instagram 25/50/20 min, YouTube 40/35/10 min, Chrome 50/70/40 min, today first) and a step counter.
 * Call before the app's services are made; the returned step reading (3,250 steps) is sent once
 * MainActivity has subscribed to the sensor.
 */
object SeededPhone {
    val minutes = mapOf(
        "com.instagram.android" to listOf(25, 50, 20),
        "com.google.android.youtube" to listOf(40, 35, 10),
        "com.android.chrome" to listOf(50, 70, 40),
    )

    fun seed(context: Context, usageAccess: Boolean = true): () -> Unit {
        setUsageAccess(context, usageAccess)
        val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
        val zone = ZoneId.systemDefault()
        val now = System.currentTimeMillis()
        for ((pkg, days) in minutes) days.forEachIndexed { ago, min ->
            val start = LocalDate.now().minusDays(ago.toLong()).atStartOfDay(zone).toInstant().toEpochMilli()
            // Each day is one bucket, ending before the next midnight (today's now).
            val end = if (ago == 0) now else start + 86_399_999
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(start).setLastTimeStamp(end)
                .setLastTimeUsed(end).setTotalTimeInForeground(min * 60_000L).build())
        }
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(sensor)
        return {
            for (total in listOf(10_000f, 13_250f)) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(total)).build())
            }
        }
    }

    /** The user allows (or revokes) usage access in the system settings. */
    fun setUsageAccess(context: Context, allowed: Boolean) {
        org.robolectric.shadow.api.Shadow.extract<ShadowAppOpsManager>(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName,
                if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
    }
}
