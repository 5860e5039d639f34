/*
 * Checks that step-counter readings, which are running totals, become today's count, and that the
 * count already stored for yesterday can still be read by date. The test expects today's steps to
 * be 550: the last total, 10,550, less the 10,000 total saved with yesterday's entry.
 */
package app.pal

import android.Manifest
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StepCounterTest {
    @Test fun sensorReadingsBecomeTodaysStepsAndYesterdayIsKept() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // ACTIVITY_RECOGNITION is the runtime permission Android requires for step-counter data,
        // so without it the counter could not register for the sensor.
        shadowOf(context).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensors.addSensor(sensor)
        val yesterday = LocalDate.now().minusDays(1)
        // Seeds the "steps" prefs as if the app last ran yesterday, with 4,200 steps and a running
        // total of 10,000. commit() writes synchronously, so StepCounter reads these values when
        // it is built.
        context.getSharedPreferences("steps", 0).edit()
            .putString("day", yesterday.toString()).putInt("today", 4200).putFloat("total", 10_000f).commit()

        val counter = StepCounter(context)
        counter.subscribe("test")
        assertTrue(counter.hasSensor() && counter.registered)
        // Both readings are cumulative totals since boot, not per-event step counts.
        for (total in listOf(10_300f, 10_550f)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(total)).build())
        }

        assertEquals(550, counter.steps.value)
        assertEquals(550, counter.stepsOn(LocalDate.now()))
        assertEquals(4200, counter.stepsOn(yesterday))
    }
}
