package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.services.AppServices

/** Vibration helpers that follow the vibration level of the settings (0 none, 1 light, 2 medium, 3 strong). */
object ScreenPalsUtils {

    @JvmStatic
    fun getVibrationLevel(context: Context): Int = AppServices.from(context).appSettings.settings.vibration

    @JvmStatic
    fun getVibrator(context: Context): Vibrator? {
        val vibrator = if (Build.VERSION.SDK_INT >= 31) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            context.getSystemService(Vibrator::class.java)
        }
        return vibrator?.takeIf { it.hasVibrator() }
    }

    /** One round of the pattern of the timer channel alarm_v<level> (PalsApp); nothing at level 0. */
    @JvmStatic
    fun vibratePattern(context: Context, level: Int) {
        val pattern = when {
            level <= 0 -> return
            level == 1 -> longArrayOf(0L, 150L, 850L)
            level == 2 -> longArrayOf(0L, 450L, 550L)
            else -> longArrayOf(0L, 900L, 250L)
        }
        getVibrator(context)?.vibrate(VibrationEffect.createWaveform(pattern, -1))
    }

    /** A short tap at the level of the settings, e.g. when something is logged. */
    @JvmStatic
    fun vibrateForLevel(context: Context) {
        val level = getVibrationLevel(context)
        if (level <= 0) return
        val effect = if (Build.VERSION.SDK_INT >= 29) {
            VibrationEffect.createPredefined(
                when (level) {
                    1 -> VibrationEffect.EFFECT_TICK
                    2 -> VibrationEffect.EFFECT_CLICK
                    else -> VibrationEffect.EFFECT_HEAVY_CLICK
                }
            )
        } else {
            VibrationEffect.createOneShot(level * 15L, VibrationEffect.DEFAULT_AMPLITUDE)
        }
        getVibrator(context)?.vibrate(effect)
    }

    /**
     * Plays [effect]; with [touch] it is marked as touch feedback (API 33 and later), so the
     * system's touch-vibration setting applies to it (the ball's bounces).
     */
    @JvmStatic
    fun vibrateWithUsage(vibrator: Vibrator, effect: VibrationEffect, touch: Boolean) {
        if (touch && Build.VERSION.SDK_INT >= 33) {
            vibrator.vibrate(effect, VibrationAttributes.createForUsage(VibrationAttributes.USAGE_TOUCH))
        } else {
            vibrator.vibrate(effect)
        }
    }
}
