package app.util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

object ScreenPalsUtils {
    /**
     * Buzzes once in the pattern of vibration level [level]: 0 none, 1 light, 2 medium, 3 strong,
     * with the delay/on/off timings of the matching timer channel (alarm_v1..alarm_v3).
     */
    @JvmStatic
    fun vibratePattern(context: Context, level: Int) {
        val pattern = when (level.coerceIn(0, 3)) {
            0 -> return
            1 -> longArrayOf(0L, 150L, 850L)
            2 -> longArrayOf(0L, 450L, 550L)
            else -> longArrayOf(0L, 900L, 250L)
        }
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
    }
}
